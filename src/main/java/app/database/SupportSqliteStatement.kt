package app.database

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

class SupportSqliteStatement(val statement: SQLiteStatement) : FrameworkSQLiteProgram(statement), SupportSQLiteStatement {
    /**
     * Row ID of the inserted row, or -1 on failure.
     */
    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }
}
