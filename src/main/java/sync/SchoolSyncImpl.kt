/*
 * Keeps the user's schools in the schools table through Room and tracks which ones are selected.
 * Inserts and deletes run their adapters inside one transaction per list, and the read maps every
 * row back to an OrganizationEntity. Selecting and unselecting reuse two precompiled UPDATE
 * statements through runUpdate. The helpers bindNullable and getStringOrNull carry SQL NULL to and
 * from the optional text columns. Selecting one school leaves the isSelected flag of the others as
 * it was, so a caller that wants a single selected school unselects the previous one itself.
 */
package sync

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import app.sync.SchoolSync
import bb.OrganizationEntity
import java.util.concurrent.Callable

/** Room's implementation of [SchoolSync] (the "schools" table), written as Room generates it. */
class SchoolSyncImpl(private val db: RoomDatabase) : SchoolSync() {

    /**
     * Eleven placeholders are bound by position in column order. majorOrganizationId is the key,
     * so inserting a known id replaces that whole school row, its isSelected flag included.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<OrganizationEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `schools` (`majorOrganizationId`,`schoolName`,`portalUrl`,`schoolUrl`," +
                "`districtName`,`dbHost`,`dbSchema`,`isSelected`,`swordCode`,`schoolMeasureUnit`,`channelUrl`) " +
                "VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: OrganizationEntity) {
            statement.bindLong(1, entity.majorOrganizationId)
            statement.bindString(2, entity.schoolName)
            bindNullable(statement, 3, entity.portalUrl)
            bindNullable(statement, 4, entity.schoolUrl)
            bindNullable(statement, 5, entity.districtName)
            bindNullable(statement, 6, entity.dbHost)
            bindNullable(statement, 7, entity.dbSchema)
            // isSelected is stored as 1 or 0, and getSchools reads any non-zero value as selected.
            statement.bindLong(8, if (entity.isSelected) 1L else 0L)
            bindNullable(statement, 9, entity.swordCode)
            bindNullable(statement, 10, entity.schoolMeasureUnit)
            bindNullable(statement, 11, entity.channelUrl)
        }
    }

    /**
     * Deletes match only majorOrganizationId; the other fields of the passed entities are ignored.
     */
    private val deletionAdapter = object : EntityDeletionOrUpdateAdapter<OrganizationEntity>(db) {
        override fun createQuery(): String = "DELETE FROM `schools` WHERE `majorOrganizationId` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: OrganizationEntity) {
            statement.bindLong(1, entity.majorOrganizationId)
        }
    }

    /**
     * SharedSQLiteStatement compiles the UPDATE once and hands the same statement out on later
     * calls, so each use must release it.
     */
    private val setSelectedStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String =
            "UPDATE schools SET isSelected = 1 WHERE majorOrganizationId = ?"
    }

    private val setUnselectedStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String =
            "UPDATE schools SET isSelected = 0 WHERE majorOrganizationId = ?"
    }

    override suspend fun addSchool(schools: List<OrganizationEntity>) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                // A whole list is inserted in one transaction, so either every school is stored or
                // none is.
                insertionAdapter.insert(schools)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun getSchools(): List<OrganizationEntity> {
        // Reads every row with no filter or ordering, so the list comes back in whatever order
        // SQLite returns it.
        val query = RoomSQLiteQuery.acquire("select * from schools", 0)
        val cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(db, false, cancellationSignal, Callable {
            val cursor = androidx.room.util.query(db, query, false, null)
            try {
                // Column indexes are resolved once before the loop, and a column missing from the
                // table throws here.
                val id = cursor.getColumnIndexOrThrow("majorOrganizationId")
                val name = cursor.getColumnIndexOrThrow("schoolName")
                val portalUrl = cursor.getColumnIndexOrThrow("portalUrl")
                val schoolUrl = cursor.getColumnIndexOrThrow("schoolUrl")
                val districtName = cursor.getColumnIndexOrThrow("districtName")
                val dbHost = cursor.getColumnIndexOrThrow("dbHost")
                val dbSchema = cursor.getColumnIndexOrThrow("dbSchema")
                val isSelected = cursor.getColumnIndexOrThrow("isSelected")
                val swordCode = cursor.getColumnIndexOrThrow("swordCode")
                val measureUnit = cursor.getColumnIndexOrThrow("schoolMeasureUnit")
                val channelUrl = cursor.getColumnIndexOrThrow("channelUrl")
                val result = ArrayList<OrganizationEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(
                        OrganizationEntity(
                            majorOrganizationId = cursor.getLong(id),
                            schoolName = cursor.getString(name),
                            portalUrl = cursor.getStringOrNull(portalUrl),
                            schoolUrl = cursor.getStringOrNull(schoolUrl),
                            districtName = cursor.getStringOrNull(districtName),
                            dbHost = cursor.getStringOrNull(dbHost),
                            dbSchema = cursor.getStringOrNull(dbSchema),
                            isSelected = cursor.getInt(isSelected) != 0,
                            swordCode = cursor.getStringOrNull(swordCode),
                            schoolMeasureUnit = cursor.getStringOrNull(measureUnit),
                            channelUrl = cursor.getStringOrNull(channelUrl),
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

    override suspend fun deleteSchool(schools: List<OrganizationEntity>) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                deletionAdapter.handleMultiple(schools)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /**
     * Sets isSelected to 1 for the school with this id. An id with no row updates nothing and does
     * not throw.
     */
    override suspend fun setSelectedOrganization(majorOrganizationId: Long) {
        runUpdate(setSelectedStatement, majorOrganizationId)
    }

    override suspend fun setUnselectedOrganization(majorOrganizationId: Long) {
        runUpdate(setUnselectedStatement, majorOrganizationId)
    }

    /**
     * Acquires the shared statement, binds the id as its one argument, and runs the update in a
     * transaction. The outer finally releases the statement, so it goes back to the shared slot
     * even when the update throws.
     */
    private suspend fun runUpdate(shared: SharedSQLiteStatement, majorOrganizationId: Long) {
        CoroutinesRoom.execute(db, true, Callable {
            val statement = shared.acquire()
            // The id is bound again on each call because the same compiled statement is reused
            // across calls.
            statement.bindLong(1, majorOrganizationId)
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                shared.release(statement)
            }
        })
    }
}

/**
 * Binds SQL NULL for a null text, so an optional column holds no value rather than a string. The
 * school insert uses it for every optional text column.
 */
internal fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindString(index, value)
}

/**
 * Reads a text column as null when the stored value is SQL NULL; it is the read-side counterpart
 * of bindNullable.
 */
internal fun android.database.Cursor.getStringOrNull(index: Int): String? =
    if (isNull(index)) null else getString(index)
