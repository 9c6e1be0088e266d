package resultutils

// Null-safe defaults, the same as extensions.* (the app's helpers under this package's name).
fun Any?.isSuccess(): Boolean = this is app.core.status.Success<*> || this is app.flags3.Success<*>
