package app.jobs

/** Told when a loaded resource is released by its last user. */
interface ResourceListener {
    fun onResourceReleased(key: Any, resource: Any?)
}
