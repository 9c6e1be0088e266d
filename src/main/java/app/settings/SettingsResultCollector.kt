package app.settings

import app.flags3.Success
import app.sync.ChatSyncService
import com.branelor.media.settings.ui.SettingsViewModel

internal suspend fun SettingsViewModel.collectSettingsResult() {
    when (val result = getSubscriptionsUseCase()) {
        is Success<*> -> {
            // Unchecked cast: throws ClassCastException if a success carries anything but a
            // ChatSyncService.
            val chatSyncService = result.result as ChatSyncService
            notificationsEnabledMutable.value = chatSyncService.notifications.enabled
            localeChangedMutable.value = chatSyncService.locale.changed
            notificationsActive.value = chatSyncService.tokenSubscription.enabled
        }
        else -> {
            // A failed load leaves the switches as they are (the screen shows no error).
        }
    }
}
