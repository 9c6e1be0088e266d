/*
 * Builds a coroutine block that runs the settings update use case for one id.
 */
package app.settings

import com.branelor.media.settings.ui.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

fun updateSettings(viewModel: SettingsViewModel, id: Long): suspend CoroutineScope.() -> Unit = {
    viewModel.updateSettingsUseCase(id)
}
