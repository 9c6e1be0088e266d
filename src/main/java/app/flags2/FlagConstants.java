package app.flags2;

import com.launchdarkly.sdk.android.i0_2;

/**
 * Static initializer that runs once, when the class is first initialized.
 */
public abstract class FlagConstants {
    public static final int DEFAULT_MODE = 0;

    static {
        // Reading the compile-time constant DEFAULT_MODE is inlined and never runs this block.
        i0_2.H(FeatureContextStoreContract.INSTANCE);
    }
}
