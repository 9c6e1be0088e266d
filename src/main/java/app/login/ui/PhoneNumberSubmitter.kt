package app.login.ui

import com.branelor.auth.login.ui.LoginFragment
import com.bumptech.glide.c_2
import databinding.LoginBinding
import flows.MappedFlow
import kotlinx.coroutines.CoroutineScope

class PhoneNumberSubmitter(
    private val binding: LoginBinding,
    private val fragment: LoginFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = fragment.viewModel
        // A null phone number is still requested, as an empty string.
        val phone = state.phoneNumber.value ?: ""
        val requests = c_2.i0(
            AuthCodeRequestStartAction(state),
            MappedFlow(state.authRepository.requestAuthCode(phone), 11),
        )
        // Request failures appear as a snackbar on the auth code panel.
        c_2.t(requests, AuthCodeErrorCollector(binding, fragment))
    }
}
