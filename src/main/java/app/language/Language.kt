package app.language

import items.IdName

/**
 * A language the app can be shown in: its locale code, its name in that language, and its name.
 * It is listed in selection sheets by its name, under an id taken from its code.
 */
class Language(val code: String, val displayName: String, name: String) : IdName(name, code.hashCode().toLong()) {

    override fun equals(other: Any?): Boolean =
        other is Language && other.code == code && other.displayName == displayName && other.name == name

    override fun hashCode(): Int = (code.hashCode() * 31 + displayName.hashCode()) * 31 + name.hashCode()

    override fun toString(): String = "Language(code=$code, displayName=$displayName, name=$name)"
}
