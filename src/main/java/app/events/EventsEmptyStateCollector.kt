/*
 * After a refresh settles, shows either the list or the empty-results text according to the
 * adapter's item count, and hooks the scroll action to loading2.
 */
package app.events

import android.view.View
import androidx.lifecycle.Observer
import app.events.databinding.EventsBinding
import app.util.NumberUtils
import com.branelor.media.events.ui.EventsFragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class EventsEmptyStateCollector(private val fragment: EventsFragment) {

    suspend fun collect(state: CombinedLoadStates) {
        // Only states whose refresh is NotLoading touch the views; others leave visibility unchanged.
        if (state.refresh is LoadState.NotLoading) {
            if (NumberUtils.isPositive(fragment.adapter.itemCount)) {
                // Each settled state with items registers another observer for the view's
                // lifecycle. The observer passes every loading2 value to EventsActionHandler kind
                // 0, which treats it as an event id to scroll to.
                fragment.eventsViewModel.loading2.observe(
                    fragment.viewLifecycleOwner,
                    Observer(EventsActionHandler(0, fragment))
                )
            }
            val b = fragment.binding as EventsBinding
            // The list and the empty text are set from two separate checks of the same item count.
            b.rvEventsList.visibility =
                if (NumberUtils.isPositive(fragment.adapter.itemCount)) View.VISIBLE else View.GONE
            b.tvEventsEmptyResults.visibility =
                if (NumberUtils.isZero(fragment.adapter.itemCount)) View.VISIBLE else View.GONE
        }
    }
}
