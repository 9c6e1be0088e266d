package app.flags3;

import au.i_2;

import com.launchdarkly.sdk.android.i0_2;

import session.LazyFlagInitializer;

public abstract class FeatureFlagHolder {
    /**
     * Created during construction, so this holder's subclass fields are still unset here.
     */
    public final i_2 lazyFlag = i0_2.H(new LazyFlagInitializer(19, this));
}
