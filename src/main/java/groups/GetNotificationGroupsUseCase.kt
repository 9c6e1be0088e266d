package groups

import app.core.status.Failure
import app.core.status.Success
import app.notifications.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import selection.GroupSelectionItem

/**
 * The notification groups of the district (its parent organization), as selectable items that
 * name their school. A failed fetch ends the flow with an exception.
 */
class GetNotificationGroupsUseCase(
    private val parentOrganizationId: Long,
    private val repository: NotificationRepository,
) {
    operator fun invoke(): Flow<List<GroupSelectionItem>> = flow {
        when (val result = repository.getNotificationGroups(parentOrganizationId)) {
            is Success -> emit(result.value.map { GroupSelectionItem(it.name, it.id, it.schoolId, it.isSelected) })
            is Failure -> throw IllegalStateException("Notification groups not loaded: ${result.error}")
        }
    }
}
