package app.database

import android.database.sqlite.SQLiteDatabase

/**
 * The wrapper kept for one open framework database, so the same database gets the same wrapper.
 */
class SqlDatabaseHolder(val database: SQLiteDatabase)
