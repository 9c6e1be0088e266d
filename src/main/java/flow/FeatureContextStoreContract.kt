package flow

import app.core.status.Status
import app.notifications.model.DeviceId
import app.notifications.model.NotificationGroup

/**
 * The push-notification store: the device's registration with the notification server and its
 * group subscriptions.
 */
interface FeatureContextStoreContract {
    /** Registers this device's push token under [fingerPrint] for the app's [sku]. */
    suspend fun registerDevice(deviceToken: String, fingerPrint: String, sku: String): Status<DeviceId>

    suspend fun subscribe(deviceId: Long, group: NotificationGroup): Status<Unit>

    suspend fun unsubscribe(groupId: Long, deviceId: Long): Status<Unit>

    /** Whether the first group was already subscribed once for this device. */
    suspend fun isRegistered(): Boolean

    suspend fun markRegistered()
}
