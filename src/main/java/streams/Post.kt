package streams

/**
 * A class stream post as the posts API returns it; the announcement screens read its class id,
 * title and body (the translated text when fetched for translation).
 */
data class Post(
    val id: String = "",
    val classId: String = "",
    val title: String = "",
    val body: String = ""
)
