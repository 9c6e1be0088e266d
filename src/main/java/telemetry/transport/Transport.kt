package telemetry.transport

/** Sends a batch of events; true when the server took it. */
fun interface Transport {
    fun send(batch: List<ByteArray>): Boolean
}
