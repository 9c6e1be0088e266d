/*
 * Null-tolerant checks on collections, counts and text, each treating null as empty, zero or
 * blank.
 */
package lu

fun <T> Collection<T>?.isEmptyOrNull(): Boolean = this == null || this.isEmpty()

/** A folder stack that holds at most the home folder. */
fun <T> List<T>.isRootLevel(): Boolean = this.size <= 1

fun Int?.isNullOrZero(): Boolean = this == null || this == 0

fun String?.isNotBlank(): Boolean = !this.isNullOrBlank()

/**
 * Null, zero and negatives are all false.
 */
fun isPositive(value: Int?): Boolean = value != null && value > 0

@JvmName("isPositiveNumber")
fun Int?.isPositive(): Boolean = this != null && this > 0

@JvmName("isNotBlankText")
fun isNotBlank(value: String?): Boolean = !value.isNullOrBlank()
