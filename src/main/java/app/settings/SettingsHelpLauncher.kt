/*
 * Opens the help page in a WebViewFragment. It picks a URL from two notification flags in
 * settingsViewModel, fills in the current locale, and navigates with the localized help title.
 */
package app.settings

import androidx.navigation.fragment.findNavController
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.bralario.R

/**
 * Launches the help WebViewFragment.
 */
class SettingsHelpLauncher(
    private val fragment: SettingsFragment
) {
    /**
     * Picks the help URL, puts the current language code in place of "%en"
     * and navigates to the WebViewFragment.
     */
    suspend fun open() {
        val model = fragment.settingsViewModel

        // Notifications enabled but not active selects the guide page. Every other combination
        // gets the knowledge-base root, because the last two branches return the same string.
        val baseUrl: String = when {
            model.notificationsEnabled.value && !model.notificationsActive.value ->
                "https://help.example/kb/guide/%en/navigating-your-schools-app-RTg8EaObAw/Steps/3142868"
            model.notificationsEnabled.value -> "https://help.example/kb/%en"
            else -> "https://help.example/kb/%en"
        }

        val navController = fragment.findNavController()
        // fetchCurrentLocale suspends, which is why open must be called from a coroutine. Every
        // "%en" is replaced; for example, locale "fr" turns ".../kb/%en" into ".../kb/fr".
        val locale = fragment.settingsViewModel.fetchCurrentLocale()
        val localizedUrl = baseUrl.replace("%en", locale)

        val args = WebViewFragment.buildWebViewArgs(localizedUrl, fragment.resources.getString(R.string.help))
        navController.navigate(R.id.webview_fragment_nav_graph, args, null, null)
    }
}
