/*
 * Collects notificationsEnabled with collectLatest. Each new value cancels the continuation still
 * running for the previous one, and collect stays suspended while the flow keeps emitting.
 */
package app.settings

import com.branelor.media.settings.ui.SettingsFragment
import kotlinx.coroutines.flow.collectLatest

/** Collects the notificationsEnabled StateFlow with SettingsVisibilityContinuation. */
class SettingsFlowCollector(private val fragment: SettingsFragment) {
    suspend fun collect() {
        val flow = fragment.settingsViewModel.notificationsEnabled
        flow.collectLatest(SettingsVisibilityContinuation(fragment, null) as suspend (Boolean) -> Unit)
    }
}
