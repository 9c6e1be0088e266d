package notificationstate

import app.flags.EncryptedSettings

/** The device's local push-registration state: whether its first group subscription was made. */
class NotificationSource(private val settings: EncryptedSettings) {
    fun isRegistered(): Boolean = settings.getBoolean(KEY_REGISTERED, false)

    fun markRegistered() = settings.putBoolean(KEY_REGISTERED, true)

    private companion object {
        const val KEY_REGISTERED = "notification_device_registered"
    }
}
