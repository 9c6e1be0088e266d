/*
 * Stores a single saved device in the device table through Room. Writes go through two adapters
 * built once per instance: one inserts or replaces by id, the other deletes by id. Each write runs
 * inside a transaction on Room's write path. The read looks only at the row with id 1, so a device
 * saved under any other id is never returned by getSavedDevice.
 */
package sync

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import app.sync.DeviceFetcher
import entities.DeviceEntity
import java.util.concurrent.Callable

/** Room's implementation of [DeviceFetcher] (the "device" table), written as Room generates it. */
class DeviceFetcherImpl(private val db: RoomDatabase) : DeviceFetcher() {

    /**
     * INSERT OR REPLACE means saving a row whose id already exists overwrites it instead of
     * failing.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<DeviceEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `device` (`id`,`deviceId`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DeviceEntity) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.deviceId)
        }
    }

    private val deletionAdapter = object : EntityDeletionOrUpdateAdapter<DeviceEntity>(db) {
        override fun createQuery(): String = "DELETE FROM `device` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: DeviceEntity) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    override suspend fun getSavedDevice(): DeviceEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM device WHERE id = 1", 0)
        val cancellationSignal = createCancellationSignal()
        // false marks this as a read that Room does not wrap in a transaction. The cancellation
        // signal stops the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(db, false, cancellationSignal, Callable {
            val cursor = androidx.room.util.query(db, query, false, null)
            try {
                if (cursor.moveToFirst()) {
                    DeviceEntity(
                        id = cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        deviceId = cursor.getLong(cursor.getColumnIndexOrThrow("deviceId")),
                    )
                } else {
                    // When no row has id 1, the result is null rather than an error.
                    null
                }
            } finally {
                // Closing the cursor and releasing the pooled query run even when reading a column
                // throws.
                cursor.close()
                query.release()
            }
        })
    }

    override suspend fun saveDevice(newDevice: DeviceEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            // The explicit transaction makes the insert all-or-nothing. endTransaction without
            // setTransactionSuccessful rolls it back.
            db.beginTransaction()
            try {
                insertionAdapter.insert(newDevice)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun deleteDevice(oldDevice: DeviceEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                // Rows are matched by id alone. Deleting an id that is not stored changes nothing.
                deletionAdapter.handle(oldDevice)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }
}
