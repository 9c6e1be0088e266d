package query

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/** Runs a read query on a Room database and returns its cursor (copied into memory when asked). */
object CoroutineLauncher {
    fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        androidx.room.util.query(db, sqLiteQuery, maybeCopy, null)
}
