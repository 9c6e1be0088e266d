package app.common

/** The outcome of connecting to a service: [code] 0 is success, anything else an error code. */
data class ConnectionStatus(val code: Int, val message: String? = null) {
    val isSuccess: Boolean get() = code == 0
}
