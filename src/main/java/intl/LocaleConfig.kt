package intl

/**
 * The locales text is shown in, in order of preference.
 */
data class LocaleConfig(val items: List<LocaleItemHolder>)
