package model

/**
 * Kind of a chat message row: a plain message, a broadcast to many threads, or a date separator
 * that the list inserts between days.
 */
enum class MessageType {
    MESSAGE_TYPE_SEPARATOR,
    MESSAGE_TYPE_DEFAULT,
    MESSAGE_TYPE_BROADCAST
}
