package app.storage

/**
 * How batch files are written: the largest size a batch file may reach, in bytes.
 */
data class BatchConfig(val batchSizeBytes: Long)
