package schedule

/** A schedule row of a class's materials list; its key is [id] (read through id()). */
data class ScheduleUI(private val key: String) {
    fun id(): String = key
}
