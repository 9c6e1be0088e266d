/*
 * Holds a failure message as a StreamState, printed as Error(errorMessage=...).
 */
package app.continuations.result

data class ErrorDetailsResult(val errorMessage: String) : StreamState() {
    override fun toString(): String = "Error(errorMessage=$errorMessage)"
}
