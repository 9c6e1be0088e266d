package app.login.ui

import kotlinx.coroutines.CoroutineScope
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import kotlin.coroutines.Continuation
import app.ui.util.ViewUtils.Companion.throwIfFailure
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import gu.j_2

class ViewModelCollector(
    val fragment: CountryCodeSelectorFragment,
    continuation: Continuation<*>?
) : j_2(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun c(value: Any?, completion: Continuation<*>?): Continuation<*> {
        return ViewModelCollector(fragment, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (c(scope as CoroutineScope, completion as Continuation<*>) as ViewModelCollector).k(Unit)
    }

    override fun k(value: Any?): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                value.throwIfFailure()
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
            1 -> value.throwIfFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
