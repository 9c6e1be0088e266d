/*
 * Passes each emitted settings list to emailSettingsUpdater, and collectLatest cancels an
 * unfinished update once a newer list arrives.
 */
package app.settings

import com.branelor.media.settings.ui.NotificationsViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun NotificationsViewModel.notificationsModelCollector() {
    settingsRepository.notificationSettings.collectLatest { settings ->
        emailSettingsUpdater(settings)
    }
}
