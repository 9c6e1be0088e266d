/*
 * Holds one events row, binding the row's generated view binding once when the holder is made.
 */
package app.events

import android.view.View
import app.events.databinding.EventsListItemBinding
import androidx.recyclerview.widget.RecyclerView

class EventViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

    val binding: EventsListItemBinding = EventsListItemBinding.bind(parent)

}
