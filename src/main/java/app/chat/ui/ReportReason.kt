package app.chat.ui

/**
 * The reasons a user can give when reporting a message; the names are the server's values.
 */
enum class ReportReason {
    REASON_TYPE_ILLEGAL,
    REASON_TYPE_INAPPROPRIATE,
    REASON_TYPE_BULLYING,
    REASON_TYPE_OTHER
}
