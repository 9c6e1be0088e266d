package app.connection

import app.common.ConnectionStatus

/** Told the result of a connection attempt. */
interface ConnectionResultListener {
    fun onResult(status: ConnectionStatus)
}
