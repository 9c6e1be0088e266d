package app.core

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import crash.CrashController

/** A stored preference row: a key and its long value. */
typealias PreferenceEntry = androidx.work.impl.model.Preference

/** Writes preference rows, replacing a row of the same key. */
class EntityAdapter(val holder: ObjectHolder, database: RoomDatabase, val kind: Int) :
    EntityInsertionAdapter<PreferenceEntry>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: PreferenceEntry) {
        statement.bindString(1, entity.key)
        val value = entity.value
        if (value == null) statement.bindNull(2) else statement.bindLong(2, value)
    }
}

/** What a registry was built from: each handled type with its entry, in registration order. */
class RegistrySource(val entries: List<Pair<Class<*>, Any?>>)

/** Event parameters collected by name. */
class ParameterBundle {
    val values = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?) {
        values[key] = value
    }
}

/** Holds the crash controller once it has been created. */
class ControllerRef(var controller: CrashController?)

/** The context a report task runs in: the reference to its controller. */
class ReportContext(val controllerRef: ControllerRef)

/** The data source this adapter reads through: its delegate. */
val app.continuations.measurement.ServiceAdapter.dataSource: Any? get() = delegate

/** Loads a class's info by its class id. */
suspend fun classinfo.data.ClassInfoRepository.fetch(classId: String): Any = getClassInfo(classId)
