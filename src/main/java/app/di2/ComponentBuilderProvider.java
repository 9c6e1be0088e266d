/*
 * Creates a new RetainedLifecycleImpl on each get; ActivityRetainedComponentImpl wraps it in
 * DoubleCheck so that it keeps a single instance.
 */
package app.di2;

public final class ComponentBuilderProvider implements javax.inject.Provider {

    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
