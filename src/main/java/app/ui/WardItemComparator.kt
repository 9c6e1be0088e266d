package app.ui

import wards.WardItem

/**
 * Orders wards by name, ignoring case.
 */
class WardItemComparator : Comparator<WardItem> {
    override fun compare(first: WardItem, second: WardItem): Int =
        String.CASE_INSENSITIVE_ORDER.compare(first.name, second.name)
}
