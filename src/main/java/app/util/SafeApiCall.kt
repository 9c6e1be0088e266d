package app.util

import app.flags.ErrorResult
import app.flags.ErrorWithStringRes
import app.flags.ExceptionResult
import app.flags.ItemSpec
import app.flags.LocalizedSuccess
import app.flags.SuccessResult
import app.flags.ValueSource
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * Runs one Retrofit call: a 2xx response gives SuccessResult with its body, an error response
 * ErrorResult with the HTTP code and message, a thrown exception ExceptionResult. Cancellation is
 * passed on.
 */
suspend fun safeApiCall(call: suspend () -> Response<*>): ItemSpec =
    try {
        val response = call()
        if (response.isSuccessful) SuccessResult(response.body())
        else ErrorResult(null, response.code(), response.message())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ExceptionResult(e.message.orEmpty())
    }

/**
 * The same call as [safeApiCall], as a ValueSource: LocalizedSuccess with the body, or
 * ErrorWithStringRes with the message and the HTTP code.
 */
suspend fun <T> safeApiCallResult(call: suspend () -> Response<out T>): ValueSource<T?> =
    try {
        val response = call()
        if (response.isSuccessful) LocalizedSuccess(response.body())
        else ErrorWithStringRes(null, response.message(), response.code())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorWithStringRes(null, e.message.orEmpty())
    }
