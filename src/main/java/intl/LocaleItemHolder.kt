package intl

/**
 * One entry of a locale list.
 */
data class LocaleItemHolder(val holder: LocaleHolder)
