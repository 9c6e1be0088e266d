package app.chat.ui

/**
 * The choices of the message options sheet.
 */
enum class MessageOption {
    DETAILS,
    TRANSLATE,
    SHOW_ORIGINAL,
    COPY,
    REPORT,
    REPORT_RESOLVED,
    DELETE
}
