package calendar.events

/**
 * The outcome of loading a year's dates with events: the dates, or nothing to show.
 */
sealed class StoredEventsResult {
    data class Success<out T>(val data: T) : StoredEventsResult()

    class EmptyResult : StoredEventsResult() {
        override fun equals(other: Any?): Boolean = other is EmptyResult

        override fun hashCode(): Int = EmptyResult::class.hashCode()
    }
}
