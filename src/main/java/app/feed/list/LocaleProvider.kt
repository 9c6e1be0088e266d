package app.feed.list

import locale.LocaleItem

/**
 * The language the app asks the servers for (the `locale` parameter of the school APIs).
 */
interface LocaleProvider {
    suspend fun getCurrentLocale(): LocaleItem
}
