package common

/** This position moved by [offset] places. */
fun Int.offsetBy(offset: Int): Int = this + offset
