package app.events

import android.view.View
import app.events.databinding.EventsListItemBinding
import k4.x1_2

class EventViewHolder(parent: View) : x1_2(parent) {

    /**
     * Binds an already-inflated row, so the view passed in must come from events_list_item.
     */
    val binding: EventsListItemBinding = EventsListItemBinding.bind(parent)

}
