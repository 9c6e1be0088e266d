package transaction

import chatlocal.MessageLocalDataSource
import entity.ChatThreadEntity

/**
 * A write of the chat store run inside a transaction. Kind 1 stores [thread] in the "chats" table,
 * replacing the row of the same thread.
 */
class ChatThreadInsertLambda(
    private val kind: Int,
    private val dataSource: MessageLocalDataSource,
    private val thread: ChatThreadEntity,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> dataSource.insertChat(thread)
            else -> throw IllegalStateException("Unknown transaction kind $kind")
        }
    }
}
