package rum

/**
 * Timing of a resource's TLS handshake, in nanoseconds.
 */
data class SslInfo(
    val duration: Long,
    val start: Long
)
