package app.feed.list

import app.core.status.Success
import app.language.Language
import locale.GetCurrentLocaleUseCase
import locale.GetSupportedLocalesUseCase
import locale.LocaleItem

/**
 * The current locale for the network interceptors and repositories, and the languages the app
 * supports (from the bundled list) for the pickers that list them.
 */
class SuspendLocaleProvider(
    private val currentLocale: GetCurrentLocaleUseCase,
    private val supportedLocales: GetSupportedLocalesUseCase,
) : LocaleProvider {

    override suspend fun getCurrentLocale(): LocaleItem = currentLocale()

    suspend fun getLocale(): LocaleItem = getCurrentLocale()

    suspend operator fun invoke(): LocaleItem = getCurrentLocale()

    /** The supported languages whose code starts with [code] (all of them for null); empty when the list cannot be read. */
    suspend fun loadItems(code: String?): List<Language> {
        val result = supportedLocales()
        val languages = (result as? Success<*>)?.value as? List<*> ?: return emptyList()
        return languages.filterIsInstance<Language>()
            .filter { code == null || it.code.startsWith(code, ignoreCase = true) }
    }

    /** The display names of [loadItems]. */
    suspend fun loadTitles(code: String?): List<String> = loadItems(code).map { it.displayName }

    /** How many languages the app supports. */
    suspend fun loadCount(): Int = loadItems(null).size
}
