/*
 * Builds the NavDirections the athletics screen navigates with. The pin calendar action carries no
 * arguments, while the event filters action carries the selected filter ids as a long array under
 * selectedFilterIds.
 */
package com.branelor.media.athletics.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.bralario.R

/**
 * The athletics screen's navigation actions: pin a calendar, and the event filters with the
 * currently selected filter ids.
 */
class AthleticsFragmentDirections private constructor() {
    private data class ActionEventsFragmentToEventFilters(val selectedFilterIds: LongArray) : NavDirections {
        override val actionId: Int = R.id.action_eventsFragment_to_eventFilters

        /**
         * A new Bundle is built from the stored array on each read.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putLongArray("selectedFilterIds", selectedFilterIds) }

        /**
         * A data class would compare the arrays by reference, so equality uses their contents: [3,
         * 7] equals another [3, 7], but not [7, 3].
         */
        override fun equals(other: Any?): Boolean =
            other is ActionEventsFragmentToEventFilters && selectedFilterIds.contentEquals(other.selectedFilterIds)

        override fun hashCode(): Int = selectedFilterIds.contentHashCode()
    }

    companion object {
        fun actionEventsFragmentToPinCalendarFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_eventsFragment_to_pinCalendarFragment)

        fun actionEventsFragmentToEventFilters(selectedFilterIds: LongArray): NavDirections =
            ActionEventsFragmentToEventFilters(selectedFilterIds)
    }
}
