package app.click

import items.IdName

/** A row of the push-notification groups sheet: a group, and whether it is chosen. */
class PushGroupItem(name: String, id: Long, var selected: Boolean) : IdName(name, id) {
    /** The notification group's id. */
    val groupId: Long get() = id
}
