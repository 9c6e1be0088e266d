package com.branelor.api.provider.socket.models

/**
 * What a socket listener hands to its collectors: a received [message], or the [error] that ended
 * the connection.
 */
data class SocketUpdate(
    val message: Message? = null,
    val error: Throwable? = null
) {
    val exception: Throwable?
        get() = error
}
