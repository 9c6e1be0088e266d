package app.settings

import com.branelor.media.settings.ui.NotificationsViewModel
import kotlinx.coroutines.coroutineScope

/**
 * Reloads the notification status of the notification settings screen whenever the signed-in
 * user changes.
 */
class ChatThreadHandlerContract(
    private val model: NotificationsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(user: Any?) {
        coroutineScope { SettingsStateCollector(model).invoke(this) }
    }
}
