package schools

import items.IdName

/** A school of the user, by id and name; listed in selection sheets under that id and name. */
class School(id: Long, name: String, val isSubscribed: Boolean = false) : IdName(name, id) {

    override fun equals(other: Any?): Boolean =
        other is School && other.id == id && other.name == name && other.isSubscribed == isSubscribed

    override fun hashCode(): Int = 31 * super.hashCode() + isSubscribed.hashCode()

    override fun toString(): String = "School(id=$id, name=$name, isSubscribed=$isSubscribed)"
}
