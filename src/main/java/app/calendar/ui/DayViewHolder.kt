/*
 * Holds a day cell's binding, exposed so the adapter can set its day.
 */
package app.calendar.ui

import app.calendar.CalendarDayBinding
import recyclerbase.LifecycleViewHolder

class DayViewHolder(val binding: CalendarDayBinding) :
    LifecycleViewHolder(binding)
