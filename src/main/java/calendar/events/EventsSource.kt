package calendar.events

import app.filters.FilterItem

/**
 * The days that have events in a year, for the calendar grid's dots.
 */
interface EventsSource {
    /**
     * Loads the dates with events of the year [count], for the given classes (all when empty).
     */
    suspend fun loadEvents(items: List<FilterItem>, count: Int): StoredEventsResult
}
