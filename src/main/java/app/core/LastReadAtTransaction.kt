package app.core

import app.chat.database.LastMessageReadAtEntity
import chatlocal.MessagesThreadDao

/**
 * One write run inside a database transaction (the shrinker merged several into this class;
 * [kind] picks it). Kind 4 stores the time a user last read a thread ([entity]) through the
 * thread DAO [dao].
 */
class LastReadAtTransaction(
    private val kind: Int,
    private val dao: Any?,
    private val entity: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> (dao as MessagesThreadDao).insertLastMessageReadAt(entity as LastMessageReadAtEntity)
            else -> throw IllegalStateException("Unknown transaction kind $kind")
        }
    }
}
