/*
 * Runs as a suspend block that fetches subscriptions through the model's use case. Only a Success
 * result copies its notifications enabled flag into mutableStatus; any other result leaves the
 * status as it was.
 */
package app.settings

import app.sync.ChatSyncService
import com.branelor.media.settings.ui.NotificationsViewModel
import kotlinx.coroutines.CoroutineScope
import app.flags3.Success

class SettingsStateCollector(val model: NotificationsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = model.getSubscriptionsUseCase.invoke()
        if (result is Success<*>) {
            model.mutableStatus.value = (result.result as ChatSyncService).notifications.enabled
        }
    }
}
