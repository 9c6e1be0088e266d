package numbers

/** A count other than zero. */
fun Int.isNonZero(): Boolean = this != 0
