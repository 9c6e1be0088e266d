package enums

import kotlin.reflect.KClass

/**
 * The constant of [type] named [name], or [default] when the name is null or names no constant.
 */
fun <T : Enum<T>> enumValueOrDefault(type: KClass<T>, name: String?, default: T): T =
    type.java.enumConstants?.firstOrNull { it.name == name } ?: default
