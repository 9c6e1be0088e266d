package extensions

import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/** Wraps each value in a Success; an exception of the upstream ends the flow with a Failure. */
fun <T> Flow<T>.asResultFlow(): Flow<Status<T>> =
    map<T, Status<T>> { Success(it) }.catch { emit(Failure(it)) }
