/*
 * Adapts a platform SQLiteStatement to the SupportSQLiteStatement interface: each execute, simple
 * query, bind and close call goes straight to the wrapped statement, and its result or exception
 * comes back unchanged.
 */
package app.database

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SupportSqliteStatement(val statement: SQLiteStatement) : SupportSQLiteStatement {
    override fun executeInsert(): Long {
        // Returns the row ID of the inserted row, or -1 when the platform insert fails.
        return statement.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }

    // FrameworkSQLiteProgram is internal to sqlite-framework: its bindings are written out here.
    override fun execute() = statement.execute()

    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    override fun simpleQueryForString(): String? = statement.simpleQueryForString()

    /**
     * Parameter indexes are 1-based, as in the platform statement; a bound value stays until
     * clearBindings or a rebind.
     */
    override fun bindNull(index: Int) = statement.bindNull(index)

    override fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    override fun bindDouble(index: Int, value: Double) = statement.bindDouble(index, value)

    override fun bindString(index: Int, value: String) = statement.bindString(index, value)

    override fun bindBlob(index: Int, value: ByteArray) = statement.bindBlob(index, value)

    override fun clearBindings() = statement.clearBindings()

    override fun close() = statement.close()
}
