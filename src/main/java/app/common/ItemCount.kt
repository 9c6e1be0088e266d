package app.common

/** A list size as an adapter's item count: never below zero. */
fun Int.toItemCount(): Int = coerceAtLeast(0)
