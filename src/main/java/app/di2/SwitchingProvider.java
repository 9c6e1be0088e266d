package app.di2;

public final class SwitchingProvider implements androidx.hilt.work.WorkerAssistedFactory {

    public final int id;

    public final WorkerFactoryProvider component;

    /**
     * Holds the id and the owning component, both fixed at construction.
     */
    public SwitchingProvider(final WorkerFactoryProvider component, final int id) {
        this.id = id;
        this.component = component;
    }
}
