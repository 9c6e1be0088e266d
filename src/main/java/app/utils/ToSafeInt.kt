package app.utils

/** The number as an Int; a missing value gives 0. */
fun Number?.toSafeInt(): Int = this?.toInt() ?: 0
