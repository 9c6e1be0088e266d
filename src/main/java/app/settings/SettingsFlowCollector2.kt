/*
 * Turns a language update request into a LanguageUpdateCommand emitted on the event flow.
 */
package app.settings

import com.branelor.media.settings.ui.SettingsViewModel

suspend fun SettingsViewModel.collectSettingsFlow(request: LanguageUpdateRequest) {
    eventFlow.emit(LanguageUpdateCommand(request.language))
}
