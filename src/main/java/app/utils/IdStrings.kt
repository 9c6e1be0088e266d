package app.utils

/** A folder id as the folder stack keeps it: null becomes the home id (-1). */
fun Long?.toIdString(): Long = this ?: -1L
