package events

import android.os.Handler

/** Where queued events are kept until they are flushed. */
interface EventStore {
    fun add(event: Any, context: Any?)
}

/**
 * Queues events into [store] (with [context]) and posts [flushRunnable] on [handler] after each
 * add, [FLUSH_DELAY_MS] later.
 */
class EventQueue(
    val store: EventStore,
    val context: Any?,
    val handler: Handler,
    val flushRunnable: Runnable,
) {
    companion object {
        const val FLUSH_DELAY_MS = 1000L
    }
}
