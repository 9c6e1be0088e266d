package app.login.ui

import au.m_2
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import eu.e_2
import app.ui.util.d1_2
import gu.j_2
import app.functions.n_2

/**
 * Each emitted list gets its own instance, which holds that list in countries.
 */
class CountryListCollector(
    val fragment: CountryCodeSelectorFragment,
    continuation: e_2?
) : j_2(2, continuation), n_2 {
    var countries: Any? = null

    override fun c(value: Any?, completion: e_2?): e_2 {
        val collector = CountryListCollector(fragment, completion)
        collector.countries = value
        return collector
    }

    override fun invoke(list: Any?, completion: Any?): Any? {
        val collector = c(list as List<*>, completion as e_2) as CountryListCollector
        val unit = m_2.a
        // k never suspends, so its result is dropped and Unit is returned directly.
        collector.k(unit)
        return unit
    }

    override fun k(value: Any?): Any? {
        d1_2.J(value)
        val list = countries as List<*>
        val adapter = fragment.adapter
        adapter.r(list)
        return m_2.a
    }
}
