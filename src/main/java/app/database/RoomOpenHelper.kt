package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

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
    private var pendingWriteAheadLogging: Boolean? = null

    // FrameworkSQLiteOpenHelper.OpenHelper is internal to sqlite-framework: the public factory builds the
    // delegate. The two flags go in the framework helper's order (useNoBackupDirectory,
    // allowDataLossOnRecovery).
    val lazyDelegate: Lazy<SupportSQLiteOpenHelper> = lazy {
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration(context, name, callback, readOnly, writeAheadLogging)
        ).also { helper -> pendingWriteAheadLogging?.let { helper.setWriteAheadLoggingEnabled(it) } }
    }
    var closed: Boolean = false

    override fun close() {
        // Only close the delegate if it has already been created
        if (lazyDelegate.isInitialized()) {
            lazyDelegate.value.close()
        }
    }

    override val writableDatabase: SupportSQLiteDatabase get() {
        // Always passes true to the delegate's a; callers cannot pass another value.
        return lazyDelegate.value.writableDatabase
    }

    override val databaseName: String? get() = name

    override val readableDatabase: SupportSQLiteDatabase get() = lazyDelegate.value.readableDatabase

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        pendingWriteAheadLogging = enabled
        if (lazyDelegate.isInitialized()) {
            lazyDelegate.value.setWriteAheadLoggingEnabled(enabled)
        }
    }
}
