package app.connection

/** Told when a service connection is up, or suspended with a cause. */
interface ConnectionListener {
    fun onConnected()
    fun onSuspended(cause: Int)
}
