package rum

/**
 * Timing of a resource's redirect (or DNS, connect or first-byte) phase, in nanoseconds.
 */
data class RedirectInfo(
    val duration: Long,
    val start: Long
)
