package app.defaults;

import kotlin.jvm.functions.Function0;

/**
 * The default of a composition local that must be provided: reading it without a provider fails.
 */
public final class DefaultValueFactory implements Function0<Object> {
    public static final DefaultValueFactory INSTANCE = new DefaultValueFactory();

    private DefaultValueFactory() {
    }

    @Override
    public Object invoke() {
        throw new IllegalStateException("No value provided for this composition local");
    }
}
