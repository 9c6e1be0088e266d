package app.extensions

// Null-safe defaults, the same as extensions.* (the app's helpers under this package's name).
fun Any?.isSuccess(): Boolean = this is app.core.status.Success<*> || this is app.flags3.Success<*>
fun Boolean?.isTrue(): Boolean = this == true
fun Boolean?.orFalse(): Boolean = this ?: false
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Float?.orZero(): Float = this ?: 0f
fun Double?.orZero(): Double = this ?: 0.0
