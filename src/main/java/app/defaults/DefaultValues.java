package app.defaults;

import app.runtime.ProvidedLocal;
import app.util.BundleUtils;

/**
 * Holds only a static field and is never instantiated.
 */
public abstract class DefaultValues {
    /**
     * Created once at class load from the single factory instance.
     */
    public static final ProvidedLocal defaultValue = BundleUtils.localOf(DefaultValueFactory.INSTANCE);
}
