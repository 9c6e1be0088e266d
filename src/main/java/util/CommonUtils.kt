/*
 * Exposes Room's query helper and a coroutine context switch as plain functions.
 */
package util

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import dispatch.DispatchedCall
import kotlin.coroutines.CoroutineContext

/** Room queries and dispatcher switches for the merged holders. */
object CommonUtils {
    /**
     * The cancellation signal passed to Room is always null.
     */
    @JvmStatic
    fun query(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        androidx.room.util.query(database, query, maybeCopy, null)

    /**
     * Suspends until call.run() finishes on context, then returns its result.
     */
    suspend fun withContext(context: CoroutineContext, call: DispatchedCall): Any? =
        kotlinx.coroutines.withContext(context) { call.run() }
}
