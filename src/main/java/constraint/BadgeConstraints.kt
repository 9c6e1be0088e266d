package constraint

import l2.m_2

class BadgeConstraints : m_2() {

    /**
     * rootId is the view to constrain; only its start side is set.
     */
    fun setBadgeStart(rootId: Int) {
        // 6 is the start side
        e(rootId, 6)
    }
}
