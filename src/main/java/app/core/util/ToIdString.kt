package app.core.util

/**
 * The id as text for the UI models; a missing id gives "".
 */
fun Long?.toIdString(): String = this?.toString() ?: ""
