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

/**
 * The settings screen's event handler as a function object, in the form the fragment builds it:
 * each event goes to updateLanguage (events other than a language update are ignored).
 */
class SettingsLanguageUpdater(
    private val fragment: SettingsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        fragment.updateLanguage(event as? LanguageUpdateCommand)
    }
}
