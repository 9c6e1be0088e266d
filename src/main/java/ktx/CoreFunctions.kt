package ktx

// Null-safe defaults, the same as extensions.* (the app's helpers under this package's name).
fun Boolean?.isTrue(): Boolean = this == true
