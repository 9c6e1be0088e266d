package app.calendar

/** The calendar's paged month layout binding, under the name CalendarViewBinding extends. */
typealias AbstractBindingClass = PagedLayoutBinding
