package telemetry.config

/** How large the batches of telemetry events grow before they are sent. */
enum class BatchSize(val sizeBytes: Long) {
    SMALL(512L * 1024),
    MEDIUM(1024L * 1024),
    LARGE(4L * 1024 * 1024),
}
