package constraint

import androidx.constraintlayout.widget.ConstraintSet

class BadgeConstraints : ConstraintSet() {

    /**
     * rootId is the view to constrain; only its start side is set.
     */
    fun setBadgeStart(rootId: Int) {
        // 6 is the start side
        clear(rootId, 6)
    }
}
