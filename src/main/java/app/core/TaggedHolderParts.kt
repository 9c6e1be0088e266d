package app.core

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Dependency
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** The store of grouped values with least-recently-used order: the kind-11 ObjectHolder. */
typealias GroupedStore = ObjectHolder

/** The service adapter that holds a remote service as its delegate. */
typealias ServiceAdapter = app.continuations.measurement.ServiceAdapter

/** The remote service this adapter holds. */
val ServiceAdapter.service: Any? get() = delegate

/** Fails when called inside a suspending transaction (Room's check). */
fun RoomDatabase.checkNotSuspending() = assertNotSuspendingTransaction()

/** Writes work dependency rows (work spec id, prerequisite id), ignoring a row already stored. */
class InsertAdapter(val holder: TaggedHolder, database: RoomDatabase, val kind: Int) :
    EntityInsertionAdapter<Dependency>(database) {
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Dependency) {
        statement.bindString(1, entity.workSpecId)
        statement.bindString(2, entity.prerequisiteId)
    }
}

/** Event parameters of a measurement scope, copied before each change. */
class ScopeNode(val values: LinkedHashMap<String, Any?> = LinkedHashMap()) {
    fun copy(): ScopeNode = ScopeNode(LinkedHashMap(values))

    fun put(key: String, value: Any?) {
        values[key] = value
    }
}

/** The height the button was laid out with (its layout params' height). */
val ExtendedFloatingActionButton.h0: Int get() = layoutParams?.height ?: 0

/** The button's extended width: its measured width. */
val ExtendedFloatingActionButton.a0: Int get() = measuredWidth

/** The button's collapsed width: its minimum width. */
val ExtendedFloatingActionButton.W: Int get() = minimumWidth

/** [text] with every [old] replaced by [new]. */
fun replaceText(text: String, old: String, new: String): String = text.replace(old, new)

/** Adds this key's bytes to [digest] (Glide's Key.updateDiskCacheKey). */
fun com.bumptech.glide.load.Key.updateDigest(digest: java.security.MessageDigest) = updateDiskCacheKey(digest)
