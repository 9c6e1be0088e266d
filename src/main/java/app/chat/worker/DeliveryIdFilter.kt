package app.chat.worker

import com.branelor.chat.provider.domain.models.Message

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow

// Passes on only the messages whose deliveryId matches that of the given message.
internal class DeliveryIdFilter(
    private val upstream: Flow<Message>,
    private val message: Message
) : Flow<Message>, FlowCollector<Any?> {
    /** Where [emit] passes the matching values on, when this filter is a collector (MessageEmitter). */
    private var downstream: FlowCollector<Any?>? = null

    /** MessageEmitter's variant (0 or 1); both variants filter on the deliveryId. */
    var mode: Int = 0
        private set

    constructor(downstream: FlowCollector<Any?>, message: Message, mode: Int) : this(emptyFlow(), message) {
        this.downstream = downstream
        this.mode = mode
    }

    /**
     * Each upstream item is compared against the deliveryId of the one message fixed at
     * construction. Items that don't match are collected and dropped.
     */
    override suspend fun collect(collector: FlowCollector<Message>) {
        upstream.collect { if (it.deliveryId == message.deliveryId) collector.emit(it) }
    }

    /** As a collector: passes a value downstream only when it is a message with the same deliveryId. */
    override suspend fun emit(value: Any?) {
        if (value is Message && value.deliveryId == message.deliveryId) downstream?.emit(value)
    }
}
