/*
 * Wraps a list of pairs, each a string with an integer.
 */
package app.calendar.model

data class CalendarDates(val dates: List<Pair<String, Int>>)
