package intl

import java.util.Locale

/**
 * One platform locale.
 */
data class LocaleHolder(val locale: Locale)
