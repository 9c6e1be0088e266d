package util

/** The date patterns of the media screens. */
class ApptegyDateFormat(
    /** Long date shown in a screen's header, e.g. "March 5, 2024". */
    val headerDate: String = "MMMM d, yyyy"
)

fun getApptegyDateFormat(): ApptegyDateFormat = ApptegyDateFormat()
