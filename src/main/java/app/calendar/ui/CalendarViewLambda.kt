/*
 * Performs one of two actions on a calendar view, chosen by kind: replacing its month list or
 * jumping its pager.
 */
package app.calendar.ui

import com.branelor.calendar.ui.CalendarView

class CalendarViewLambda(private val view: CalendarView, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        // Any kind other than 0 moves the pager without a scroll animation.
        when (kind) {
            // present
            0 -> view.adapter.submitList(t as List<CalendarMonth>)
            // navigate
            else -> view.binding.pager.setCurrentItem(t as Int, false)
        }
    }
}
