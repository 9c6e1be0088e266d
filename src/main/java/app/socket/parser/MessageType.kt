package app.socket.parser

/**
 * The kinds of websocket frames, each with the "type" strings that the server sends for it. A
 * frame whose type no constant lists is a plain [MESSAGE]; the first constant listing a type wins.
 */
enum class MessageType(val types: List<String>) {
    MESSAGE(emptyList()),
    PING(listOf("ping")),
    NEW_MESSAGE(listOf("data")),
    DISCONNECT(listOf("disconnect", "connection_error", "complete")),
    INIT_MESSAGE(listOf("ka")),
    SUBSCRIBE(listOf("connection_ack")),
    RECEIVED(listOf("message", "confirm_subscription")),
    OPEN(listOf("welcome")),
    DISCONNECTED(listOf("reject_subscription")),
    HEARTBEAT(listOf("heartbeat"))
}
