package app.ui.runnables

import androidx.recyclerview.widget.LinearLayoutManager
import app.events.databinding.EventsBinding
import com.branelor.media.events.ui.EventsFragment

/**
 * Posted after a smooth scroll to an event row (kind 1): puts the row at the top of the events
 * list once the list has laid out.
 */
class ScrollRunnable(
    private val position: Int,
    private val kind: Int,
    private val fragment: EventsFragment
) : Runnable {
    override fun run() {
        val list = (fragment.binding as EventsBinding).rvEventsList
        (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            ?: list.scrollToPosition(position)
    }
}
