package app.login.ui

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import kotlin.coroutines.Continuation
import app.ui.util.ViewUtils.Companion.throwIfFailure
import gu.j_2

/**
 * Each emitted list gets its own instance, which holds that list in countries.
 */
class CountryListCollector(
    val fragment: CountryCodeSelectorFragment,
    continuation: Continuation<*>?
) : j_2(2, continuation), Function2<Any?, Any?, Any?> {
    var countries: Any? = null

    override fun c(value: Any?, completion: Continuation<*>?): Continuation<*> {
        val collector = CountryListCollector(fragment, completion)
        collector.countries = value
        return collector
    }

    override fun invoke(list: Any?, completion: Any?): Any? {
        val collector = c(list as List<*>, completion as Continuation<*>) as CountryListCollector
        val unit = Unit
        // k never suspends, so its result is dropped and Unit is returned directly.
        collector.k(unit)
        return unit
    }

    override fun k(value: Any?): Any? {
        value.throwIfFailure()
        val list = countries as List<*>
        val adapter = fragment.adapter
        adapter.submitList(list)
        return Unit
    }
}
