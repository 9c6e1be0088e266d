package app.core.status;

import com.launchdarkly.sdk.android.i0_2;

public abstract class FlagListenerBase {

    /**
     * Passes this, tagged 1 then 0, to i0_2.H before any subclass constructor body runs.
     */
    public FlagListenerBase() {
        i0_2.H(new FlagListener(this, 1));
        i0_2.H(new FlagListener(this, 0));
    }
}
