/*
 * Defines DEFAULT_MODE as zero, and loading the class also wraps
 * FeatureContextStoreContract.INSTANCE in a lazy holder.
 */
package app.flags2;

import kotlin.LazyKt;

public abstract class FlagConstants {
    public static final int DEFAULT_MODE = 0;

    static {
        LazyKt.lazy(FeatureContextStoreContract.INSTANCE);
    }
}
