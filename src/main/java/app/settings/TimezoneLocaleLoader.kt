package app.settings

import com.branelor.media.settings.ui.SettingsViewModel
import dataresult.DataSuccess
import locales.AppLocale
import resultutils.isSuccess
import selection.LanguageItem

@Suppress("UNCHECKED_CAST")
suspend fun SettingsViewModel.timezoneLocaleLoader() {
    val localesResponse = localesRepository.getSupportedLocales().takeIf { it.isSuccess() }
    // Stays null when the locales request fails, so no locale is selected either.
    val centerText = localesResponse
        ?.let { (it as DataSuccess<*>).data as List<AppLocale>? }
        ?.map { locale ->
            LanguageItem(locale.name, locale.code)
        }

    val selectedLocale = currentLocaleRepository.getCurrentLocale()
    // Codes are compared ignoring case, so "en-US" matches "en-us"; null if none match.
    val currentCenter = centerText?.find {
        it.code.lowercase() == selectedLocale.code.lowercase()
    }
    val currentState = uiState.value
    // Keeps isChecked from the current state and replaces only the locale fields.
    mutableUiState.emit(SettingsUiState(currentState.isChecked, currentCenter, centerText))
}
