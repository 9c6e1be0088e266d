package app.organization.ui

import app.school.model.PageLoadState
import util.StringUtils

object SchoolsOrderComparator : Function2<Any?, Any?, Int> {
    // Entries whose order is missing or zero are sorted after the ordered ones
    override fun invoke(p1: Any?, p2: Any?): Int {
        val data1 = p1 as PageLoadState
        val data2 = p2 as PageLoadState

        val order1 = data1.sortOrder
        val order2 = data2.sortOrder

        val zeroOrNull1 = StringUtils.isNullOrZero(order1)
        val zeroOrNull2 = StringUtils.isNullOrZero(order2)

        return if (!zeroOrNull1 && !zeroOrNull2) {
            order1.compareTo(order2)
        } else {
            // With orders 0 and 5 this returns 5.compareTo(0) > 0, so the entry with order 0 sorts
            // after the other one.
            order2.compareTo(order1)
        }
    }
}
