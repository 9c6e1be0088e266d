package utils

import android.util.Patterns

/** A time or id that is set: not null and not 0. */
fun Long?.isNotNullOrEmpty(): Boolean = this != null && this != 0L

fun Int.isValidIndex(): Boolean = this >= 0

fun Int?.orDefault(): Int = this ?: 0

fun String.isValidPhone(): Boolean = isNotBlank() && Patterns.PHONE.matcher(this).matches()
