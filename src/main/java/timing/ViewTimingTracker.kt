package timing

/**
 * The view tags a timing pass writes: the start time under startTimeTagId, and resetTagId cleared.
 * A tag id of -1 means that tag is not used.
 */
class ViewTimingTracker(
    val startTimeTagId: Int,
    val resetTagId: Int
)
