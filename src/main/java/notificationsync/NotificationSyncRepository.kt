package notificationsync

import app.core.status.Status
import app.notifications.NotificationRepository
import app.notifications.model.DeviceId
import app.notifications.model.NotificationGroup
import flow.FeatureContextStoreContract
import notificationstate.NotificationSource

/**
 * The push-notification store: registers the device and its group subscriptions with the
 * notification server, and keeps whether the device was registered in [source].
 */
class NotificationSyncRepository(
    private val source: NotificationSource,
    private val repository: NotificationRepository
) : FeatureContextStoreContract {

    override suspend fun registerDevice(deviceToken: String, fingerPrint: String, sku: String): Status<DeviceId> =
        repository.registerDevice(deviceToken, fingerPrint, sku)

    override suspend fun subscribe(deviceId: Long, group: NotificationGroup): Status<Unit> =
        repository.subscribeToGroup(group.id, deviceId.toString())

    override suspend fun unsubscribe(groupId: Long, deviceId: Long): Status<Unit> =
        repository.updateGroupSubscription(groupId, deviceId)

    override suspend fun isRegistered(): Boolean = source.isRegistered()

    override suspend fun markRegistered() = source.markRegistered()
}
