/*
 * Collects termsAccepted from the fragment's view model and hands each value to an
 * AuthCodeVisibilityUpdater built with the same binding and fragment.
 */
package app.login.ui

import com.branelor.auth.login.ui.LoginFragment
import databinding.LoginBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AuthCodeVisibilityCollector(
    private val binding: LoginBinding,
    private val fragment: LoginFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an update still running when a newer value arrives.
        fragment.viewModel.termsAccepted.collectLatest(
            AuthCodeVisibilityUpdater(binding, fragment)
        )
    }
}
