/*
 * Requests an auth code for the view model's last phone number and runs AuthCodeRequestStartAction
 * on each emitted value. Each value is then passed to AuthCodeErrorCollector, which acts only on
 * ErrorWithStringRes.
 */
package app.login.ui

import com.branelor.auth.login.ui.LoginFragment
import databinding.LoginBinding
import flows.MappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach

class PhoneNumberSubmitter(
    private val binding: LoginBinding,
    private val fragment: LoginFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = fragment.viewModel
        // With no stored number, an empty string is sent.
        val phone = state.lastPhoneNumber.value ?: ""
        val requests = MappedFlow(state.authRepository.requestAuthCode(phone), 11).onEach(
            AuthCodeRequestStartAction(state),
        )
        requests.collectLatest(AuthCodeErrorCollector(binding, fragment))
    }
}
