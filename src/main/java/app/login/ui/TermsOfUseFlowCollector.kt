package app.login.ui

import com.branelor.auth.login.ui.TermsOfUseFragment
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the terms view model flows one after another.
 */
class TermsOfUseFlowCollector(
    private val fragment: TermsOfUseFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.termsViewModel
        // Each terms flow is paired with its handler in a fixed order: text, then error, accepted
        // and loading.
        c_2.t(vm.text, TermsHtmlLoader(fragment))
        c_2.t(vm.error, TermsAcceptedCollector(fragment))
        c_2.t(vm.accepted, TermsButtonEnabledCollector(fragment))
        c_2.t(vm.loading, TermsButtonStateCollector(fragment))
    }
}
