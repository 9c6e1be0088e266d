/*
 * A suspend function handed to flow collection that passes each received country list to the
 * picker fragment's adapter; its continuation argument is ignored.
 */
package app.login.ui

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlin.coroutines.Continuation

/**
 * Each emitted country list replaces the picker adapter's contents.
 */
class CountryListCollector(
    val fragment: CountryCodeSelectorFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (List<CountryCode>) -> Unit {
    override suspend fun invoke(countries: List<CountryCode>) {
        fragment.adapter.submitList(countries)
    }
}
