package app.core.coroutines

import app.core.status.Status
import app.core.status.Success
import app.notifications.model.NotificationGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The notification groups of a groups lookup as a flow of one list: the loaded groups, or an
 * empty list when the lookup failed.
 */
fun toGroupFlow(result: Status<List<NotificationGroup>>): Flow<List<NotificationGroup>> =
    flowOf(if (result is Success) result.data else emptyList())
