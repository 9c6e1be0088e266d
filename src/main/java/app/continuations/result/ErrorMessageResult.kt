/*
 * Failure form of SubmissionHistoryClickListener with a nullable message, printed as
 * Error(message=...).
 */
package app.continuations.result

data class ErrorMessageResult(val message: String?) : SubmissionHistoryClickListener() {
    override fun toString(): String = "Error(message=$message)"
}
