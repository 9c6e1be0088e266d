package app.core.status;

import kotlin.LazyKt;

public abstract class FlagListenerBase {

    /**
     * Passes this, tagged 1 then 0, to LazyKt.lazy before any subclass constructor body runs.
     */
    public FlagListenerBase() {
        LazyKt.lazy(new FlagListener(this, 1));
        LazyKt.lazy(new FlagListener(this, 0));
    }
}
