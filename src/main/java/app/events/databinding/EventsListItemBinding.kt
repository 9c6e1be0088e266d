/*
 * Binding for one events_list_item row. Unlike the screen binding, it writes an EventUi into its
 * views. Setting event or viewModel marks the binding dirty and asks for a rebind; the base class
 * then calls executeBindings, which reads only event. From it, executeBindings fills the title,
 * the date range, the time or the all-day label, the venue and the description, and sets the
 * expanded or collapsed state of the content and the arrow.
 */
package app.events.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.core.coroutines.DimensionUtils
import app.events.model.EventUi
import com.branelor.bralario.R
import com.branelor.media.events.ui.EventsViewModel

/**
 * Binding of layout events_list_item: the views the screen looks up, found by id.
 */
class EventsListItemBinding(root: View) : ViewDataBinding(null, root, 0) {
    val titleText: TextView = root.findViewById(R.id.title_text)
    val dateText: TextView = root.findViewById(R.id.date_text)
    val timeText: TextView = root.findViewById(R.id.time_text)
    val expandArrow: ImageView = root.findViewById(R.id.expand_arrow)
    val expandableContent: LinearLayout = root.findViewById(R.id.expandable_content)
    val venueText: TextView = root.findViewById(R.id.venue_text)
    val descriptionText: TextView = root.findViewById(R.id.description_text)
    val btnEventMap: View = root.findViewById(R.id.btn_event_map)
    val btnEventShare: View = root.findViewById(R.id.btn_event_share)
    val btnEventAddToCalendar: View = root.findViewById(R.id.btn_event_add_to_calendar)
    var event: EventUi? = null
        set(value) {
            field = value
            invalidateAll()
        }
    /**
     * Setting either property invalidates the whole row.
     */
    var viewModel: EventsViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }
    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
        // With no event, the views keep what they last showed, and the dirty flag is already
        // cleared.
        val event = event ?: return
        titleText.text = event.title
        // The server's dates read "yyyy-MM-dd HH:mm:ss"; the row shows their days, the end day when it differs.
        val start = DimensionUtils.formatDate(event.formattedStart)
        val end = DimensionUtils.formatDate(event.formattedEnd)
        // If formatDate gives A for the start and B for the end, the row reads "A - B". An empty
        // end, or a B equal to A, shows A alone.
        dateText.text = if (end.isEmpty() || end == start) start else "$start - $end"
        // An all-day event shows the all_day string in place of parsedTime.
        timeText.text = if (event.allDay) root.context.getString(R.string.all_day) else event.parsedTime
        venueText.text = event.venue
        // An empty venue is set to GONE, so it leaves no blank line and takes no space.
        venueText.visibility = if (event.venue.isEmpty()) View.GONE else View.VISIBLE
        descriptionText.text = event.description
        // expanded drives both the content's visibility and the arrow: 180 degrees when open, 0
        // when closed.
        expandableContent.visibility = if (event.expanded) View.VISIBLE else View.GONE
        expandArrow.rotation = if (event.expanded) 180f else 0f
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EventsListItemBinding {
            // As in EventsBinding: the row inflates against parent for its layout params and is
            // added to parent only when attachToParent is true.
            val binding = EventsListItemBinding(inflater.inflate(R.layout.events_list_item, parent, false))
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): EventsListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): EventsListItemBinding = EventsListItemBinding(view)
    }
}
