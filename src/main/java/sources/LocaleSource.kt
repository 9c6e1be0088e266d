package sources

import intl.LocaleHolder

/**
 * Turns a language tag into a locale.
 */
interface LocaleSource {
    fun parseLocale(languageTag: String): LocaleHolder
}
