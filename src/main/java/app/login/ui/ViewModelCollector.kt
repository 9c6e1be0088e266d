package app.login.ui

import kotlinx.coroutines.CoroutineScope
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest

/**
 * Pushes every emitted country list of the picker's view model to its adapter, until cancelled.
 */
class ViewModelCollector(
    val fragment: CountryCodeSelectorFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.countriesState.collectLatest(CountryListCollector(fragment, null))
    }
}
