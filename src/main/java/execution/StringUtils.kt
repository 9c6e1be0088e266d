package execution

import androidx.room.RoomDatabase

/** Runs database work in one transaction. */
object StringUtils {
    @JvmStatic
    fun execute(database: RoomDatabase, body: Runnable) = database.runInTransaction(body)
}
