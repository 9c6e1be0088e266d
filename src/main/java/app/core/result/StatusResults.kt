package app.core.result

import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success

fun Status<*>.isFailure(): Boolean = this is Failure

/** This result as a success; only for results already known not to be failures. */
@Suppress("UNCHECKED_CAST")
fun <T> Status<T>.asSuccess(): Success<T> = this as Success<T>
