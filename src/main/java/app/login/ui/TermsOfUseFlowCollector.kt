/*
 * Connects the terms view model's text, error, accepted and loading flows to their collectors,
 * with text going to TermsHtmlLoader.
 */
package app.login.ui

import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the terms view model flows one after another.
 */
class TermsOfUseFlowCollector(
    private val fragment: TermsOfUseFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.termsViewModel
        // collectLatest suspends until its flow completes, so each later flow is collected only
        // after the one before it has finished.
        vm.text.collectLatest(TermsHtmlLoader(fragment))
        vm.error.collectLatest(TermsAcceptedCollector(fragment, null) as suspend (Any?) -> Unit)
        vm.accepted.collectLatest(TermsButtonEnabledCollector(fragment, null) as suspend (Boolean) -> Unit)
        vm.loading.collectLatest(TermsButtonStateCollector(fragment, null) as suspend (Boolean) -> Unit)
    }
}
