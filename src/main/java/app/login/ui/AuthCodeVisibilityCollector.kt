package app.login.ui

import com.branelor.auth.login.ui.LoginFragment
import com.bumptech.glide.c_2
import databinding.LoginBinding
import kotlinx.coroutines.CoroutineScope

/**
 * Links termsAccepted to an AuthCodeVisibilityUpdater, so the auth code panel follows the
 * accepted-terms state.
 */
class AuthCodeVisibilityCollector(
    private val binding: LoginBinding,
    private val fragment: LoginFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        c_2.t(
            fragment.viewModel.termsAccepted,
            AuthCodeVisibilityUpdater(binding, fragment)
        )
    }
}
