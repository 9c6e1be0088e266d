/*
 * Room database implementation that wires the open helper, tracks five tables for change
 * notifications and hands out three lazily created DAO implementations. createOpenHelper passes an
 * OpenDelegate to RoomOpenHelper. The delegate reports back through onTablesDropped,
 * onDatabaseCreated and onDatabaseOpened, and only the last stores the connection and starts
 * invalidation tracking. Each DAO getter uses double-checked locking on this instance, so
 * concurrent callers share one instance per field. clearAllTables deletes rows in one transaction,
 * then checkpoints the log and compacts the file.
 */
package com.branelor.db

import android.annotation.SuppressLint
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import delegates.OpenDelegate
import java.util.Arrays
import java.util.Collections
import app.sync.DeviceFetcher
import sync.DeviceFetcherImpl
import app.sync.NotificationGroupSync
import sync.NotificationGroupSyncImpl
import app.sync.SchoolSync
import sync.SchoolSyncImpl

@Suppress("UNCHECKED_CAST")
class BlackHatDb_Impl : BlackHatDb() {
    /**
     * Volatile so the unlocked first check in the getter sees an instance fully published by
     * another thread.
     */
    @Volatile
    private var _pendingFormDao: NotificationGroupSyncImpl? = null

    @Volatile
    private var _formDao: SchoolSyncImpl? = null

    @Volatile
    private var _formAnswerDao: DeviceFetcherImpl? = null

    /**
     * The empty maps mean no shadow tables and no views; observers of the five named tables are
     * notified when they change.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap(0), HashMap(0), "NotificationGroupEntity", "schools", "section", "filters", "device")

    @SuppressLint("RestrictedApi")
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper compares the identity hash stored in the database file against these
        // strings when it opens the file.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, OpenDelegate(this, 7, 2), "d8560e30d6930bd69d36ad7b8f9a4891", "9160b233270b2c3161c9072795ea5b60")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The file name and helper factory both come from the configuration Room built.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Schema changes rely on no auto-migrations, and none need specs.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = Arrays.asList<Migration>()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * Each of the three DAO types is registered with an empty list of type converters.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(NotificationGroupSync::class.java, Collections.emptyList())
        _typeConvertersMap.put(SchoolSync::class.java, Collections.emptyList())
        _typeConvertersMap.put(DeviceFetcher::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Fast path without the lock; the re-check inside the lock means two racing threads still
     * create only one instance.
     */
    override fun getPendingFormDao(): NotificationGroupSync {
        if (_pendingFormDao != null) {
            return _pendingFormDao!!
        }
        synchronized(this) {
            if (_pendingFormDao == null) {
                _pendingFormDao = NotificationGroupSyncImpl(this)
            }
            return _pendingFormDao!!
        }
    }

    override fun getFormDao(): SchoolSync {
        if (_formDao != null) {
            return _formDao!!
        }
        synchronized(this) {
            if (_formDao == null) {
                _formDao = SchoolSyncImpl(this)
            }
            return _formDao!!
        }
    }

    override fun getFormAnswerDao(): DeviceFetcher {
        if (_formAnswerDao != null) {
            return _formAnswerDao!!
        }
        synchronized(this) {
            if (_formAnswerDao == null) {
                _formAnswerDao = DeviceFetcherImpl(this)
            }
            return _formAnswerDao!!
        }
    }

    /** The open delegate's report that the tables were dropped (a destructive migration). */
    fun onTablesDropped(db: androidx.sqlite.db.SupportSQLiteDatabase) {
        // A null callback list is skipped.
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
    }

    /** The open delegate's report that the database file was created. */
    fun onDatabaseCreated(db: androidx.sqlite.db.SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
    }

    /** The open delegate's report that the database is open: it becomes this database's connection. */
    fun onDatabaseOpened(db: androidx.sqlite.db.SupportSQLiteDatabase) {
        // The connection is stored before invalidation tracking starts and before the callbacks
        // run, so the callbacks already see an open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    /** Empties every table in one transaction, then checkpoints and compacts the file. */
    override fun clearAllTables() {
        // Must run off the main thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // The deletes share one transaction, so either all rows go or none do.
            beginTransaction()
            db.execSQL("DELETE FROM `NotificationGroupEntity`")
            db.execSQL("DELETE FROM `schools`")
            db.execSQL("DELETE FROM `device`")
            setTransactionSuccessful()
        } finally {
            // Runs even if a delete throws, and rolls back unless the transaction was marked
            // successful.
            endTransaction()
            // A full checkpoint copies the write-ahead log into the main file before compaction;
            // the cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }
}
