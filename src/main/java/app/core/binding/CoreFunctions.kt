package app.core.binding

// Null-safe defaults, the same as extensions.* (the app's helpers under this package's name).
fun Boolean?.orFalse(): Boolean = this ?: false
