package app.network

import app.flags.ValueSource
import app.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one API call on the IO dispatcher: LocalizedSuccess with the body of a successful reply,
 * ErrorWithStringRes for an error reply or a thrown exception.
 */
suspend fun <T> runOnIo(call: suspend () -> T): ValueSource<Any?> =
    withContext(Dispatchers.IO) { StringUtils.safeApiCall(call) }
