package hi

/** The kinds of posts in a class stream. */
enum class StreamItemType {
    Announcement,
    Assignment
}
