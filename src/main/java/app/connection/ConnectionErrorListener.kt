package app.connection

import app.common.ConnectionStatus

/** Told when a connection fails. */
interface ConnectionErrorListener {
    fun onError(status: ConnectionStatus)
}
