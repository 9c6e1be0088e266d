package app.database

import android.content.Context
import app.login.session.e2_2
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.f_2

/**
 * Shares one delegate between writableDatabase and close(), so both act on the same f_2 instance.
 */
class RoomOpenHelper(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val readOnly: Boolean,
    val writeAheadLogging: Boolean
) : SupportSQLiteOpenHelper {
    val lazyDelegate: Lazy<*> = lazy(
        e2_2(4, this)
    )
    var closed: Boolean = false

    override fun close() {
        // Only close the delegate if it has already been created
        if (lazyDelegate.isInitialized()) {
            (lazyDelegate.value as f_2).close()
        }
    }

    override val writableDatabase: SupportSQLiteDatabase get() {
        // Always passes true to the delegate's a; callers cannot pass another value.
        return (lazyDelegate.value as f_2).a(true)
    }
}
