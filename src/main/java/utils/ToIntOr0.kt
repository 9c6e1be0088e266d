package utils

/** The number as an Int; a missing value gives 0. */
fun Number?.toIntOr0(): Int = this?.toInt() ?: 0
