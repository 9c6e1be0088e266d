package core

/**
 * Messages the SDK core writes to its internal log.
 */
object CoreMessages {
    const val TIME_SYNC_INITIALIZATION_ERROR_MESSAGE = "Unable to initialize the time synchronization."
}
