/*
 * Runs as a suspend block that collects the model's authRepository.userFlow with collectLatest, so
 * each new user cancels the previous handler's work.
 */
package app.settings

import com.branelor.media.settings.ui.NotificationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SettingsFlowCollector3(val model: NotificationsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.authRepository.userFlow.collectLatest(ChatThreadHandlerContract(model, null))
    }
}
