package app.events

import android.view.View
import androidx.fragment.app.o_2
import app.events.databinding.EventsBinding
import app.util.NumberUtils
import com.branelor.media.events.ui.EventsFragment
import app.login.session.g0_2
import app.login.session.z1_2

class EventsEmptyStateCollector(private val fragment: EventsFragment) {

    suspend fun collect(state: g0_2) {
        // Only states whose a is z1_2 touch the views; all others leave visibility unchanged.
        if (state.a is z1_2) {
            if (NumberUtils.isPositive(fragment.adapter.a())) {
                // Each matching state with items registers another loading2 observer, tied to the
                // view lifecycle. It runs action 0, the scroll.
                fragment.eventsViewModel.loading2.observe(
                    fragment.viewLifecycleOwner,
                    o_2(EventsActionHandler(0, fragment))
                )
            }
            val b = fragment.binding as EventsBinding
            // The list and the empty message are never visible together.
            b.rvEventsList.visibility =
                if (NumberUtils.isPositive(fragment.adapter.a())) View.VISIBLE else View.GONE
            b.tvEventsEmptyResults.visibility =
                if (NumberUtils.isZero(fragment.adapter.a())) View.VISIBLE else View.GONE
        }
    }
}
