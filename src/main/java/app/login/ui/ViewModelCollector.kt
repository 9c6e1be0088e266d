package app.login.ui

import au.m_2
import bv.c0_2
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import eu.e_2
import app.ui.util.d1_2
import fu.a_2
import gu.j_2
import app.functions.n_2

class ViewModelCollector(
    val fragment: CountryCodeSelectorFragment,
    continuation: e_2?
) : j_2(2, continuation), n_2 {
    var label: Int = 0

    override fun c(value: Any?, completion: e_2?): e_2 {
        return ViewModelCollector(fragment, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (c(scope as c0_2, completion as e_2) as ViewModelCollector).k(m_2.a)
    }

    override fun k(value: Any?): Any? {
        val suspended: Any = a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                d1_2.J(value)
                val viewModel = fragment.viewModel
                val countriesState = viewModel.countriesState
                val collector = CountryListCollector(fragment, null)
                // Set before the call, so a suspended call resumes into branch 1.
                label = 1
                // Pushes every emitted country list to the adapter
                if (com.bumptech.glide.c_2.t(countriesState, collector, this) === suspended) {
                    return suspended
                }
            }
            // Reached only once the call on countriesState returns; the coroutine then completes
            // with Unit.
            1 -> d1_2.J(value)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return m_2.a
    }
}
