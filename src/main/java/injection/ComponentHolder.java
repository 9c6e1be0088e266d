package injection;

/**
 * A Hilt entry point that holds its generated component; a Hilt_ base builds the component once
 * and hands it out here.
 */
public interface ComponentHolder extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object component();

    /** Hilt's entry points reach the component through this name. */
    @Override
    default Object generatedComponent() {
        return component();
    }
}
