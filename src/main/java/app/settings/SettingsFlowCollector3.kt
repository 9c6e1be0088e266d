package app.settings

import com.branelor.media.settings.ui.NotificationsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body for the model; the passed scope itself goes unused.
 */
class SettingsFlowCollector3(val model: NotificationsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        com.bumptech.glide.c_2.t(model.authRepository.userFlow, ChatThreadHandlerContract(model, null))
    }
}
