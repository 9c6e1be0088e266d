package app.core.flow

import app.core.status.Status
import app.core.status.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The list of a result as a one-value flow; a failed result gives an empty list.
 */
fun <T> Status<List<T>>.toFlow(): Flow<List<T>> = flowOf(if (this is Success) value else emptyList())
