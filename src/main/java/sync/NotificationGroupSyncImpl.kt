/*
 * Keeps notification groups in the NotificationGroupEntity table through Room: it inserts or
 * replaces a list, reads every row, and deletes a list by id. Each write runs its adapter inside
 * one transaction, so a whole list is either stored or rolled back together. The read maps every
 * row back to an entity, turning the stored 0 or 1 into isSubscribed and a SQL NULL into a null
 * orgId.
 */
package sync

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import app.sync.NotificationGroupSync
import entities.NotificationGroupEntity
import java.util.concurrent.Callable

/** Room's implementation of [NotificationGroupSync], written as Room generates it. */
class NotificationGroupSyncImpl(private val db: RoomDatabase) : NotificationGroupSync() {

    /**
     * The placeholders are bound by position in the order id, name, orgId, isSubscribed, so
     * changing the column list means changing bind to match.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<NotificationGroupEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `NotificationGroupEntity` (`id`,`name`,`orgId`,`isSubscribed`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: NotificationGroupEntity) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.name)
            val orgId = entity.orgId
            // orgId is optional, so a null is bound as SQL NULL rather than as a number.
            if (orgId == null) statement.bindNull(3) else statement.bindLong(3, orgId)
            // SQLite has no boolean type: true is stored as 1 and false as 0, and the read turns
            // any non-zero value back into true.
            statement.bindLong(4, if (entity.isSubscribed) 1L else 0L)
        }
    }

    private val deletionAdapter = object : EntityDeletionOrUpdateAdapter<NotificationGroupEntity>(db) {
        override fun createQuery(): String = "DELETE FROM `NotificationGroupEntity` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: NotificationGroupEntity) {
            statement.bindLong(1, entity.id)
        }
    }

    override suspend fun insertNotificationGroup(groups: List<NotificationGroupEntity>) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                // Each group is inserted in turn, and a group whose id already exists replaces the
                // stored row.
                insertionAdapter.insert(groups)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun viewNotificationGroups(): List<NotificationGroupEntity> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity", 0)
        val cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(db, false, cancellationSignal, Callable {
            val cursor = androidx.room.util.query(db, query, false, null)
            try {
                // Column indexes are looked up once before the loop, and a missing column throws
                // here.
                val id = cursor.getColumnIndexOrThrow("id")
                val name = cursor.getColumnIndexOrThrow("name")
                val orgId = cursor.getColumnIndexOrThrow("orgId")
                val isSubscribed = cursor.getColumnIndexOrThrow("isSubscribed")
                // cursor.count only sizes the list up front; the loop adds one entity per row.
                val result = ArrayList<NotificationGroupEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(
                        NotificationGroupEntity(
                            id = cursor.getLong(id),
                            name = cursor.getString(name),
                            orgId = if (cursor.isNull(orgId)) null else cursor.getLong(orgId),
                            isSubscribed = cursor.getInt(isSubscribed) != 0,
                        )
                    )
                }
                result
            } finally {
                cursor.close()
                query.release()
            }
        })
    }

    override suspend fun deleteNotificationGroup(groups: List<NotificationGroupEntity>) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                // Groups are matched by id alone, so the other fields of the passed entities do
                // not affect which rows are removed.
                deletionAdapter.handleMultiple(groups)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }
}
