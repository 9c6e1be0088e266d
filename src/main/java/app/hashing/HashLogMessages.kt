package app.hashing

/** The log messages of the hashing helpers. */
object HashLogMessages {
    const val NO_SUCH_ALGORITHM = "Cannot generate SHA-256 hash."
}
