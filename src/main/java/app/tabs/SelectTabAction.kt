package app.tabs

import e0.f3_2
import e0.m1_2

class SelectTabAction(mode: f3_2, val state: Int, val variant: Int) : () -> Unit {
    val mode: m1_2 = mode

    /**
     * Passes the captured state to e on mode; variant is not read here.
     */
    override fun invoke() {
        (mode as f3_2).e(state)
    }
}
