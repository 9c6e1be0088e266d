package numbers

/** True for a count above zero. */
fun isPositive(value: Int): Boolean = value > 0

/** True when there is no count or it is zero. */
fun Int?.isNullOrZero(): Boolean = this == null || this == 0

/** True when there is a count other than zero. */
fun Int?.isNotNullOrZero(): Boolean = !isNullOrZero()
