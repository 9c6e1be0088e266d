package checks

/** An id that has been set: ids start at 1, and 0 or below means none. */
fun Int.isValid(): Boolean = this > 0
