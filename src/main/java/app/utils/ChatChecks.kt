package app.utils

/** A string resource id that was set (0 means none). */
fun Int.isValidRes(): Boolean = this != 0

/** A file length, 0 when unknown. */
fun Long?.lengthOrZero(): Long = this ?: 0L

/** Text that has at least one non-blank character. */
fun String?.isNotNullOrBlank(): Boolean = !this.isNullOrBlank()
