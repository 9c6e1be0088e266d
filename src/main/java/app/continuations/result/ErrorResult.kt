/*
 * Failure form of ChatStateHolder with a message, printed as Error(message=...).
 */
package app.continuations.result

data class ErrorResult(val message: String) : ChatStateHolder() {
    override fun toString(): String = "Error(message=$message)"
}
