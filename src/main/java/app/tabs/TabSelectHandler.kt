package app.tabs

import androidx.compose.runtime.MutableIntState

class TabSelectHandler(selectionState: MutableIntState, val variant: Int) : (Int) -> Unit {
    val selectionState: MutableIntState = selectionState

    /**
     * idx is set as intValue on selectionState without any range check.
     */
    override fun invoke(idx: Int) {
        (selectionState as MutableIntState).intValue = idx
    }
}
