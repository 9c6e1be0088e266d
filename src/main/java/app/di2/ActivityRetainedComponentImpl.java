/*
 * Retained activity-scope component that holds the app-wide ComponentImpl and a lazily created
 * RetainedLifecycleImpl. Its activityComponentBuilder produces ViewModelComponentImpl instances
 * that point back to this component and the shared singleton component.
 */
package app.di2;

public final class ActivityRetainedComponentImpl
        implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public final ComponentImpl singletonComponent;

    public final javax.inject.Provider builderProvider;

    public ActivityRetainedComponentImpl(final ComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // DoubleCheck keeps the first value get returns, so getActivityRetainedLifecycle gives
        // back the same RetainedLifecycleImpl every time for this component.
        this.builderProvider = dagger.internal.DoubleCheck.provider(new ComponentBuilderProvider());
    }

    /** The retained lifecycle of this component's activity (one per retained component). */
    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) builderProvider.get();
    }

    /** Hilt asks for an activity component per activity instance. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
                // The activity is ignored; the component that build returns does not depend on
                // which activity asked for it.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                // Each build makes a new ViewModelComponentImpl that shares this retained
                // component and the singleton component.
                return new ViewModelComponentImpl(singletonComponent, ActivityRetainedComponentImpl.this);
            }
        };
    }
}
