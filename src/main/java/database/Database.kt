/*
 * Shorter names for the Room types the work database code uses.
 */
package database

typealias Database = androidx.room.RoomDatabase

typealias InsertAdapter = androidx.room.EntityInsertionAdapter<androidx.work.impl.model.Preference>

typealias SqlQuery = androidx.room.RoomSQLiteQuery
