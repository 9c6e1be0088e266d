package rum

/**
 * Timing of a resource's download phase, in nanoseconds.
 */
data class DownloadInfo(
    val duration: Long,
    val start: Long
)
