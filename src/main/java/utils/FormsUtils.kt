package utils

fun Any?.isNull(): Boolean = this == null

/** A server id: folder ids below 1 are home (-1) or search results (-2). */
fun Long?.isValidId(): Boolean = this != null && this > 0

/** A colour or text the server sent: something besides blanks. */
fun String?.hasValue(): Boolean = !this.isNullOrBlank()

/** A number the server sent as text or number, made only of digits (so a length limit applies). */
fun Any?.isJustAllDigits(): Boolean {
    val text = this?.toString() ?: return false
    return text.isNotEmpty() && text.all { it.isDigit() }
}
