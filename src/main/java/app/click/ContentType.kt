package app.click

/**
 * The kinds of push content the app routes, each with the `content_type` values that name it.
 */
enum class ContentType(val types: List<String>) {
    MESSAGE(listOf("message", "chat_message", "chat_thread")),
    CLASSWORK(listOf("classwork", "assignment")),
    STREAM(listOf("stream", "announcement")),
}
