package app.database

import android.database.sqlite.SQLiteStatement
import l4.v_2
import t4.h_2

class SupportSqliteStatement(val statement: SQLiteStatement) : v_2(statement), h_2 {
    /**
     * Row ID of the inserted row, or -1 on failure.
     */
    override fun C0(): Long {
        return statement.executeInsert()
    }

    override fun K(): Int {
        return statement.executeUpdateDelete()
    }
}
