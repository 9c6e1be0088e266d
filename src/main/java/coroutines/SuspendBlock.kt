package coroutines

/**
 * A block of suspending work that produces one result.
 */
fun interface SuspendBlock {
    suspend fun execute(): Any?
}
