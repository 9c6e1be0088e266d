/*
 * Loads the supported locales and the current locale into the settings UI state, keeping its
 * loading flag. The list is null when the request fails, and the current entry is null when no
 * code matches case-insensitively.
 */
package app.settings

import com.branelor.media.settings.ui.SettingsViewModel
import app.core.status.Success as DataSuccess
import app.language.Language
import resultutils.isSuccess

@Suppress("UNCHECKED_CAST")
suspend fun SettingsViewModel.timezoneLocaleLoader() {
    val localesResponse = getSupportedLocales().takeIf { it.isSuccess() }
    val centerText = localesResponse
        ?.let { (it as DataSuccess<*>).value as List<Language>? }
        ?.map { locale ->
            Language(locale.code, locale.displayName, locale.name)
        }

    val selectedLocale = getCurrentLocale()
    val currentCenter = centerText?.find {
        it.code.lowercase() == selectedLocale.code.lowercase()
    }
    val currentState = uiState.value
    mutableUiState.emit(SettingsUiState(currentState.isLoading, currentCenter, centerText))
}
