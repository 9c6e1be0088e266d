package app.flow.core

/** The untyped flow and collector that the network-bound helpers pass around. */
typealias Flow = kotlinx.coroutines.flow.Flow<Any?>

typealias Collector = kotlinx.coroutines.flow.FlowCollector<Any?>

/** A cold flow whose collection runs [block] with the collector. */
class FlowWrapper(private val block: suspend (Collector) -> Unit) : Flow {
    override suspend fun collect(collector: Collector) = block(collector)
}
