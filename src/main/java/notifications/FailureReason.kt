package notifications

/**
 * Why a notification group subscription failed: the group or device is unknown to the server,
 * or anything else.
 */
enum class FailureReason {
    UNKNOWN,
    NOT_FOUND
}
