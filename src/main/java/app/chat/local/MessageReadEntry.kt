package app.chat.local

import chatlocal.MessagesThreadDao

/**
 * A write of the thread store run inside a transaction. Kind 0 records that [messageId] was read at
 * [readAt] (epoch milliseconds) on this device.
 */
class MessageReadEntry(
    private val kind: Int,
    private val readAt: Long,
    private val dao: MessagesThreadDao,
    private val messageId: String,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> dao.insertReadReceipt(messageId, readAt)
            else -> throw IllegalStateException("Unknown transaction kind $kind")
        }
    }
}
