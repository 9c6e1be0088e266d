/*
 * Carries out one events-screen action, chosen by the number given at construction, each time it
 * is invoked with that action's argument. Kind 0 scrolls the list to an event id, 1 applies an
 * events form result, 2 applies a type filter and restyles its toolbar button, 3 to 5 act on a
 * single EventUi, 6 toggles the calendar view, and any other number selects an event by id. Each
 * branch casts the argument to the type it expects, so an argument of another type throws
 * ClassCastException. All view work goes through the fragment's binding cast to EventsBinding.
 */
package app.events

import android.content.Intent
import android.provider.CalendarContract
import android.transition.TransitionManager
import android.view.View
import app.events.databinding.EventsBinding
import app.events.model.EventUi
import app.filters.FilterSelection
import app.filters.FormRequest
import app.filters.FormType
import app.flags.OneShotValue
import app.ui.runnables.ScrollRunnable
import app.ui.util.ViewUtils
import com.branelor.media.events.ui.EventsFragment
import com.branelor.bralario.R
import java.text.SimpleDateFormat
import java.util.Locale
import themes.resolveColorAttribute

class EventsActionHandler(
    private val action: Int,
    private val fragment: EventsFragment
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val colorPrimary = R.attr.colorPrimary
        // Background alpha out of 255 for a toolbar button that is off; a button that is on uses
        // 0xFF.
        val alphaDisabled = 25
        val f = fragment
        when (action) {
            0 -> {
                // Scroll to the selected event, or back to the top when it is first or not loaded
                val id = (p1 as Number).toLong()
                // index stays -1 when the id is not among the loaded items. position counts every
                // slot, null placeholders included, so it matches adapter positions.
                var index = -1
                var position = 0
                for (item in f.adapter.snapshot()) {
                    if (item?.id == id) {
                        index = position
                        break
                    }
                    position++
                }
                val b = f.binding as EventsBinding
                // Index 0 takes the else branch as well. For example, an id at index 5
                // smooth-scrolls to 5, then queues ScrollRunnable(5, 1, f) on the list to run
                // after the scroll starts.
                if (index > 0) {
                    b.rvEventsList.smoothScrollToPosition(index)
                    b.rvEventsList.post(ScrollRunnable(index, 1, f))
                } else {
                    // Jumping without animation and expanding the app bar shows the list's top
                    // together with its header.
                    b.rvEventsList.scrollToPosition(0)
                    b.appBarLayout.setExpanded(true)
                }
            }
            1 -> {
                val form = p1 as FormRequest
                // Form results of any other type are ignored. The events list is replaced by the
                // form's EventUi entries, the selection is cleared, and the current section's id
                // (null when there is none) is wrapped in OneShotValue.
                if (form.type == FormType.EVENTS) {
                    f.eventsViewModel.eventsList.value = form.list.filterIsInstance<EventUi>()
                    f.eventsViewModel.selectEvent(null)
                    f.eventsViewModel.sectionHandover.setValue(
                        OneShotValue(f.eventsViewModel.currentSectionState.value?.id)
                    )
                }
            }
            2 -> {
                val selection = p1 as FilterSelection?
                // Reload the events only when the selected type actually changed
                val typeId = selection?.id
                val sourceFactory = f.eventsViewModel.eventsDataSourceFactory
                if (typeId != sourceFactory.typeId) {
                    // typeId is stored before the source is invalidated. When no paging source
                    // exists, only the id changes.
                    sourceFactory.typeId = typeId
                    sourceFactory.pagingSource?.invalidate()
                    // The marked days follow the calendar too.
                    f.eventsViewModel.reloadMarkedDays()
                }
                // The toolbar's first child holds the menu views. When the filter view is missing,
                // the background styling is skipped.
                val filterView = (f.binding as EventsBinding).toolbar.getChildAt(0)
                    .findViewById<View>(R.id.events_filter)
                if (filterView != null) {
                    filterView.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    filterView.background.alpha = if (selection != null) 0xFF else alphaDisabled
                }
                // The icon tint follows the same on/off rule: colorOnPrimary when a type is
                // chosen, colorPrimary otherwise.
                var icon =
                    (f.binding as EventsBinding).toolbar.menu.findItem(R.id.events_filter).icon
                if (icon != null) {
                    icon.setTint(
                        resolveColorAttribute(
                            f.requireContext(),
                            if (selection != null) R.attr.colorOnPrimary else colorPrimary
                        )
                    )
                }
            }
            3, 4, 5 -> {
                // Kinds 3 to 5 expect an EventUi, and the !! makes a null argument throw
                // NullPointerException.
                val event = p1 as EventUi?
                when (action) {
                    3 -> {
                        val ctx = f.requireContext()
                        // Kind 3 passes only the event's coordinates to ViewUtils.addToCalendar.
                        ViewUtils.addToCalendar(ctx, event!!.latitude, event.longitude)
                    }
                    4 -> {
                        val ctx = f.requireContext()
                        // For a one-day event titled Run, with no description, not all day and
                        // held at Park, the text is the start date, a newline, Run, a newline,
                        // then the parsed time, " | Park".
                        val sb = StringBuilder()
                        sb.append(event!!.startDate)
                        if (event.startDate != event.endDate) {
                            sb.append(" -> ").append(event.endDate)
                        }
                        sb.append("\n")
                        if (event.title.length > 0) {
                            sb.append(event.title).append("\n")
                        }
                        if (event.description.length > 0) {
                            sb.append(event.description).append("\n")
                        }
                        sb.append(if (event.allDay) f.getString(R.string.all_day) else event.parsedTime)
                        if (event.venue.length > 0) sb.append(" | ").append(event.venue)
                        ViewUtils.share(ctx, sb.toString())
                    }
                    5 -> {
                        // Opens the calendar's insert screen prefilled from the event, leaving out
                        // an empty title, venue or description. The start and end strings are
                        // parsed as yyyy-MM-dd HH:mm:ss in the default locale, and a string in
                        // another format makes parse throw ParseException. The event is marked
                        // private and busy.
                        val intent = Intent(Intent.ACTION_INSERT).apply {
                            type = "vnd.android.cursor.item/event"
                            if (event!!.title.length > 0) putExtra(
                                CalendarContract.Events.TITLE,
                                event.title
                            )
                            if (event.venue.length > 0) putExtra(
                                CalendarContract.Events.EVENT_LOCATION,
                                event.venue
                            )
                            if (event.description.length > 0) putExtra(
                                CalendarContract.Events.DESCRIPTION,
                                event.description
                            )
                            putExtra(CalendarContract.Events.ALL_DAY, event.allDay)
                            val df = SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.getDefault()
                            )
                            putExtra(
                                CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                                df.parse(event.formattedStart)?.time
                            )
                            putExtra(
                                CalendarContract.EXTRA_EVENT_END_TIME,
                                df.parse(event.formattedEnd)?.time
                            )
                            putExtra(
                                CalendarContract.Events.ACCESS_LEVEL,
                                CalendarContract.Events.ACCESS_PRIVATE
                            )
                            putExtra(
                                CalendarContract.Events.AVAILABILITY,
                                CalendarContract.Events.AVAILABILITY_BUSY
                            )
                        }
                        f.startActivity(intent)
                    }
                }
            }
            6 -> {
                // Toggle the calendar view and highlight its menu item
                val pair = p1 as Pair<*, *>
                // The pair is (checked, animate). The second flag animates the root's next layout
                // changes, and the first flag drives the button styling and the calendar's
                // visibility.
                if (pair.second as Boolean) {
                    TransitionManager.beginDelayedTransition((f.binding as EventsBinding).rootLayout)
                }
                // When the calendar view is not found, the safe calls skip its background and
                // alpha.
                val isChecked = pair.first as Boolean
                (f.binding as EventsBinding).toolbar.getChildAt(0)
                    .findViewById<View>(R.id.menu_calendar)
                    ?.setBackgroundResource(R.drawable.circle_menu_item_primary)
                (f.binding as EventsBinding).toolbar.getChildAt(0)
                    .findViewById<View>(R.id.menu_calendar)?.background
                    ?.alpha = if (isChecked) 0xFF else alphaDisabled
                // The icon of the menu's second item is tinted by the same on/off rule as the
                // filter.
                var item = (f.binding as EventsBinding).toolbar.menu.getItem(1).icon
                if (item != null) {
                    val color = resolveColorAttribute(
                        f.requireContext(),
                        if (isChecked) R.attr.colorOnPrimary else colorPrimary
                    )
                    item.setTint(color)
                }

                (f.binding as EventsBinding).calendarView.visibility =
                    if (!isChecked) View.GONE else View.VISIBLE
            }
            else -> {
                // Every action number not listed above treats the argument as an event id and
                // selects it in the view model.
                val id = (p1 as Number).toLong()
                f.eventsViewModel.selectEvent(id)
            }
        }
    }

}
