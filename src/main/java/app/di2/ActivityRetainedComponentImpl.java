package app.di2;

public final class ActivityRetainedComponentImpl
        implements kt.a_2,
        dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f_2,
        pt.a_2 {

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public final ComponentImpl singletonComponent;

    public final zt.a_2 builderProvider;

    public ActivityRetainedComponentImpl(final ComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Created once per retained component, after singletonComponent is assigned; the wrapped
        // provider makes a fresh builder on each get.
        this.builderProvider = qt.a_2.a(new ComponentBuilderProvider());
    }
}
