package writers

/**
 * Hands each event to the writer that stores it in the current batch.
 */
class BatchingWriter(val delegate: Delegate) {
    fun interface Delegate {
        fun write(event: Any)
    }
}
