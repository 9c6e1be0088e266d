/*
 * Sets the two rooms email switches from a settings list: each is true only when an enabled
 * email-channel entry of its type exists, so an empty list turns both off.
 */
package app.settings

import com.branelor.media.settings.ui.NotificationsViewModel
import notificationsettings.NotificationSetting

suspend fun NotificationsViewModel.emailSettingsUpdater(settings: List<NotificationSetting>) {
    val emailRoomsOn = settings.any {
        it.type == "rooms-chat" && it.channel == "email" && it.enabled
    }
    isRoomsChatEmailEnabled.value = emailRoomsOn

    val emailRoomAlertsOn = settings.any {
        it.type == "rooms-announcements" && it.channel == "email" && it.enabled
    }
    isRoomsAnnouncementsEmailEnabled.value = emailRoomAlertsOn
}
