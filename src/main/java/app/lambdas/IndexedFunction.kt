package app.lambdas

import app.calendar.ui.CalendarViewModel

/**
 * A function whose work [kind] picks for its [target]. Kind 10 (the calendar): each list of
 * displayed events sets whether the selected day has events or none.
 */
class IndexedFunction(private val kind: Int, private val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            10 -> {
                val viewModel = target as CalendarViewModel
                val hasNoEvents = (value as List<*>?).isNullOrEmpty()
                viewModel.noEventsForSelectedDate.value = hasNoEvents
                viewModel.eventsForSelectedDate.value = !hasNoEvents
            }
        }
        return Unit
    }
}
