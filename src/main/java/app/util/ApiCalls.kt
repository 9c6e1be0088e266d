package app.util

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one Retrofit call: a 2xx response gives LocalizedSuccess with its body; an error response
 * or a thrown exception gives ErrorWithStringRes with the message (and the HTTP code).
 */
suspend fun <T> execute(call: suspend () -> Response<T>): ValueSource<T?> =
    try {
        val response = call()
        if (response.isSuccessful) LocalizedSuccess(response.body())
        else ErrorWithStringRes(null, response.message(), response.code())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorWithStringRes(null, e.message.orEmpty())
    }

/** A number sent as text or number; null or unreadable counts as 0. */
fun Any?.toIntOrZero(): Int = when (this) {
    is Number -> this.toInt()
    is String -> this.trim().toIntOrNull() ?: 0
    else -> 0
}

/** A text (such as a colour the server sent) that is present and not empty. */
fun String?.nonEmpty(): Boolean = !this.isNullOrEmpty()
