package app.tabs

import androidx.compose.runtime.MutableIntState

class SelectTabAction(mode: MutableIntState, val state: Int, val variant: Int) : () -> Unit {
    val mode: MutableIntState = mode

    /**
     * Passes the captured state to intValue on mode; variant is not read here.
     */
    override fun invoke() {
        (mode as MutableIntState).intValue = state
    }
}
