package storage

/**
 * Receives the stored batches of telemetry events.
 */
interface BatchSink {
    fun handleBatch(batchId: BatchId, callback: (Any?) -> Unit)

    fun setBatchCallbacks(noBatchCallback: () -> Unit, batchCallback: (Any?, Any?) -> Unit)
}
