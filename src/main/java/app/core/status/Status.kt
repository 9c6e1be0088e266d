package app.core.status

/** Outcome of a remote call: [Success] with the mapped value, or [Failure] with its reason. */
sealed class Status<out T> {

    /** Lets callers write Status.Success(value) and Status.Failure(reason). */
    companion object {
        fun <T> Success(value: T): Status<T> = app.core.status.Success(value)

        fun Failure(error: Any?): Status<Nothing> = app.core.status.Failure(error)
    }
}

data class Success<out T>(val value: T) : Status<T>() {
    /** The same value under the name some readers use. */
    val data: T get() = value
}

/** [error] is the reason, e.g. UnknownError or NotFoundStatus. */
data class Failure(val error: Any? = null) : Status<Nothing>()

/** True for a success of either result family (Status and the app.flags3 results). */
fun Any?.isSuccess(): Boolean = this is Success<*> || this is app.flags3.Success<*>
