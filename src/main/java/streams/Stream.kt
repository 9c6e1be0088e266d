package streams

/**
 * One announcement stream of a class, as the streams API returns it.
 */
data class Stream(
    val id: String = "",
    val classId: String = "",
    val title: String = "",
    val body: String = "",
    val createdAt: String = ""
)
