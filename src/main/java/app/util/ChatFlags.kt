package app.util

import androidx.room.RoomDatabase

/**
 * A numeric feature-flag value that was set: the stores give -1 (or 0) for a missing value.
 */
fun isValidFlagValue(value: Int): Boolean = value > 0

/**
 * Runs [body] in one transaction of [database].
 */
fun runInDatabase(database: RoomDatabase, body: Runnable) = database.runInTransaction(body)
