package util

/** A number the server may leave out: null counts as 0. */
fun Int?.checkNumber(): Int = this ?: 0
