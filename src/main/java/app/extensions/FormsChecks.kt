/*
 * Null-safe checks on form values: null never counts as not blank or as positive.
 */
package app.extensions

fun String?.isNotNullOrBlank(): Boolean = !this.isNullOrBlank()

/**
 * Zero and negative values both count as not positive.
 */
fun Int?.isPositive(): Boolean = this != null && this > 0
