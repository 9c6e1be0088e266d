package intl

/**
 * Gives the current locale list.
 */
interface LocaleProvider {
    fun buildLocaleConfig(): LocaleConfig
}
