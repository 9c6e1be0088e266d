/*
 * Worker assisted factory that stores a numeric id and passes that id, with the context and
 * parameters, to WorkerFactoryProvider.createWorker on each create, so a single class serves
 * several worker types.
 */
package app.di2;

public final class SwitchingProvider implements androidx.hilt.work.WorkerAssistedFactory {

    public final int id;

    public final WorkerFactoryProvider component;

    public SwitchingProvider(final WorkerFactoryProvider component, final int id) {
        this.id = id;
        this.component = component;
    }

    /** Builds the worker of this provider's id with the component's dependencies. */
    @Override
    public androidx.work.ListenableWorker create(final android.content.Context context, final androidx.work.WorkerParameters params) {
        return component.createWorker(id, context, params);
    }
}
