package app.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.branelor.media.settings.ui.SettingsFragment

internal fun SettingsFragment.updateLanguage(update: LanguageUpdateCommand?) {
    // A null update does nothing.
    if (update is LanguageUpdateCommand) {
        val appLocale = LocaleListCompat.forLanguageTags(update.language.code)

        // Applies the tag app-wide; AppCompat may recreate running activities.
        AppCompatDelegate.setApplicationLocales(appLocale)

        binding.titleText.text = update.language.displayName
    }
}
