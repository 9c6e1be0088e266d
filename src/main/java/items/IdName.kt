package items

import java.io.Serializable

/**
 * A selectable item: its name and id. In selection lists an id of 0 marks a header row. Screens
 * extend it for their own items (languages, notification groups), so it is open; two items are
 * equal when their class, name and id are.
 */
open class IdName(
    @JvmField val name: String,
    @JvmField val id: Long,
) : Serializable {
    override fun equals(other: Any?): Boolean =
        other is IdName && other.javaClass == javaClass && other.name == name && other.id == id

    override fun hashCode(): Int = 31 * name.hashCode() + id.hashCode()

    override fun toString(): String = "IdName(name=$name, id=$id)"
}
