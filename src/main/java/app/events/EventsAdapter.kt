/*
 * Paged adapter for the events list. Rows are inflated from events_list_item and bound to their
 * EventUi and the shared EventsViewModel. A row click goes to a ViewClickListener of kind 4, and
 * each detail button runs a new EventsActionHandler against the fragment that hosts the clicked
 * view.
 */
package app.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ViewClickListener
import app.events.model.EventUi
import app.ui.adapters.ItemDiffCallback
import com.branelor.media.events.ui.EventsViewModel
import com.branelor.bralario.R
import androidx.paging.PagingDataAdapter
import androidx.fragment.app.FragmentManager

class EventsAdapter(
    private val viewModel: EventsViewModel,
    val recyclerView: RecyclerView
) : PagingDataAdapter<EventUi, EventViewHolder>(DIFF_CALLBACK) {

    /**
     * getItem returns null for a placeholder, and such a row keeps whatever binding and listeners
     * its holder already had.
     */
    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = getItem(position)
        if (event != null) {
            holder.binding.apply {
                this.event = event
                this.viewModel = this@EventsAdapter.viewModel
            }
            holder.itemView.setOnClickListener(ViewClickListener(4, this, event, holder))
            // The details' buttons: the event's place on a map, its share text and the calendar's
            // new-event screen (EventsActionHandler kinds 3, 4 and 5 of the screen showing the row).
            holder.binding.btnEventMap.setOnClickListener { EventsActionHandler(3, FragmentManager.findFragment(it)).invoke(event) }
            holder.binding.btnEventShare.setOnClickListener { EventsActionHandler(4, FragmentManager.findFragment(it)).invoke(event) }
            holder.binding.btnEventAddToCalendar.setOnClickListener { EventsActionHandler(5, FragmentManager.findFragment(it)).invoke(event) }
        }
    }

    /**
     * The view is inflated without attaching it, because RecyclerView adds the view to the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return EventViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.events_list_item,
                parent,
                false
            )
        )
    }

    companion object {

        /**
         * One diff callback is shared by every adapter, and the value 24 is passed to
         * ItemDiffCallback as it stands.
         */
        val DIFF_CALLBACK = ItemDiffCallback<EventUi>(24)
    }
}
