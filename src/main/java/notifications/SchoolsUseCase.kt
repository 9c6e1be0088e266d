package notifications

import app.core.status.Status
import app.notifications.NotificationRepository

/**
 * The notification groups of the district (its parent organization) that the device can subscribe
 * to.
 */
class SchoolsUseCase(
    private val parentOrganizationId: Long,
    private val repository: NotificationRepository
) {
    suspend operator fun invoke(): Status<List<NotificationGroup>> =
        repository.getNotificationGroups(parentOrganizationId)
}
