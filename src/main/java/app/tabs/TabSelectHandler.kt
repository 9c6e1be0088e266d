package app.tabs

import e0.f3_2
import e0.m1_2

class TabSelectHandler(selectionState: f3_2, val variant: Int) : (Int) -> Unit {
    val selectionState: m1_2 = selectionState

    /**
     * idx is passed to e on selectionState without any range check.
     */
    override fun invoke(idx: Int) {
        (selectionState as f3_2).e(idx)
    }
}
