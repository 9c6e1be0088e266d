package helpers

/** True when a list holds no item. */
fun isEmpty(count: Int): Boolean = count <= 0

/** True when a list holds at least one item. */
fun isNotEmpty(count: Int): Boolean = count > 0

/** A count that may be missing, as a number (missing counts as 0). */
fun sizeOf(count: Int?): Int = count ?: 0
