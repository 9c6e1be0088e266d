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
        // Created once per retained component, after singletonComponent is assigned; the wrapped
        // provider makes a fresh builder on each get.
        this.builderProvider = dagger.internal.DoubleCheck.provider(new ComponentBuilderProvider());
    }
}
