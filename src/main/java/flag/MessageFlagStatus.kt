package flag

/**
 * The server's status of a message flag.
 */
enum class MessageFlagStatus {
    MESSAGE_FLAG_STATUS_UNSPECIFIED,
    MESSAGE_FLAG_STATUS_OPEN,
    MESSAGE_FLAG_STATUS_CLOSED
}
