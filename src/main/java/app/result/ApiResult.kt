package app.result

/** The outcome of a call of the rooms services: [ApiSuccess] with the body, or [ApiError]. */
sealed class ApiResult

/** A successful call and its body. */
data class ApiSuccess<out T>(val data: T) : ApiResult()

/** A failed call: [error] is the HTTP error or the exception that ended it. */
data class ApiError(val error: Any?) : ApiResult()
