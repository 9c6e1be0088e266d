package delegates

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.branelor.db.BlackHatDb_Impl

/**
 * The open delegate of a Room database of the app: it creates, drops and validates the tables
 * and hands the opened database to its owner. [kind] picks the database; 7 is BlackHatDb (the
 * notification groups, schools and device tables), the only one that uses this class.
 */
class OpenDelegate(
    private val database: Any,
    private val kind: Int,
    version: Int
) : RoomOpenHelper.Delegate(version) {

    private val owner: BlackHatDb_Impl
        get() {
            check(kind == 7) { "No open delegate of kind $kind" }
            return database as BlackHatDb_Impl
        }

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationGroupEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `orgId` INTEGER, `isSubscribed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `schools` (`majorOrganizationId` INTEGER NOT NULL, `schoolName` TEXT NOT NULL, `portalUrl` TEXT, `schoolUrl` TEXT, `districtName` TEXT, `dbHost` TEXT, `dbSchema` TEXT, `isSelected` INTEGER NOT NULL, `swordCode` TEXT, `schoolMeasureUnit` TEXT, `channelUrl` TEXT, PRIMARY KEY(`majorOrganizationId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `NotificationGroupEntity`")
        db.execSQL("DROP TABLE IF EXISTS `schools`")
        db.execSQL("DROP TABLE IF EXISTS `device`")
        owner.onTablesDropped(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        owner.onDatabaseCreated(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        owner.onDatabaseOpened(db)
    }

    /** Each table must hold the columns its DAO reads and writes. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val expected = mapOf(
            "NotificationGroupEntity" to setOf("id", "name", "orgId", "isSubscribed"),
            "schools" to setOf(
                "majorOrganizationId", "schoolName", "portalUrl", "schoolUrl", "districtName", "dbHost",
                "dbSchema", "isSelected", "swordCode", "schoolMeasureUnit", "channelUrl"
            ),
            "device" to setOf("id", "deviceId")
        )
        for ((table, columns) in expected) {
            val found = TableInfo.read(db, table).columns.keys
            if (found != columns) {
                return RoomOpenHelper.ValidationResult(false, "$table: expected columns $columns, found $found")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
