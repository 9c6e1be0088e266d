package app.chat.worker

import com.branelor.chat.provider.domain.models.Message

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the messages whose deliveryId matches that of the given message.
internal class DeliveryIdFilter(
    private val upstream: Flow<Message>,
    private val message: Message
) : Flow<Message> {
    /**
     * Each upstream item is compared against the deliveryId of the one message fixed at
     * construction. Items that don't match are collected and dropped.
     */
    override suspend fun collect(collector: FlowCollector<Message>) {
        upstream.collect { if (it.deliveryId == message.deliveryId) collector.emit(it) }
    }
}
