package app.loading

/** Something whose load can be cancelled. */
interface Cancellable {
    fun cancelLoad()
}
