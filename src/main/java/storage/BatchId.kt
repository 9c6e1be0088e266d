package storage

/**
 * The id of one stored batch of telemetry events.
 */
data class BatchId(val id: String)
