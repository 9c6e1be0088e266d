/*
 * Builds a SocketConnection around a new ChatSocketListener made from the caller's scope and
 * commands plus this factory's url and client; create copies a read-only list into a mutable one
 * first.
 */
package app.socket

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class SocketConnectionFactory(private val url: String, private val socketOkHttpClient: OkHttpClient) {
    fun createConnection(scope: CoroutineScope, commands: MutableList<String>): SocketConnection {
        // Each call makes a fresh listener, so connections share the client but no listener state.
        val webSocketListener = ChatSocketListener(scope, commands, socketOkHttpClient, url)
        return SocketConnection(webSocketListener)
    }

    /** A connection that sends [commands] in order once it is open. */
    fun create(scope: CoroutineScope, commands: List<String>): SocketConnection =
        createConnection(scope, commands.toMutableList())
}
