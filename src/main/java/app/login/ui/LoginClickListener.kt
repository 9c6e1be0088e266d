/*
 * Handles one of three login buttons, chosen by action. With 0, the OTP field's text, or an empty
 * string when it is null, goes to requestOtp as fcmToken. With 1, PhoneNumberSubmitter runs in the
 * fragment's lifecycleScope, so it is cancelled with the fragment's lifecycle. Any other value
 * submits the email through a flow that is collected in the view model's scope.
 */
package app.login.ui

import android.view.View
import app.auth.session.SubmitEmailCollector
import databinding.LoginBinding
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.LoginViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LoginClickListener(
    val fragment: LoginFragment,
    val viewBinding: LoginBinding,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                LoginFragment.DEFAULT_FLAG
                val viewModel = fragment.viewModel
                var otpText = viewBinding.otpView.text?.toString()
                viewModel.requestOtp(
                    fcmToken = otpText ?: ""
                )
            }

            1 -> {
                LoginFragment.DEFAULT_FLAG
                fragment.lifecycleScope.launch(
                    block = PhoneNumberSubmitter(
                        viewBinding,
                        fragment,
                    )
                )
            }

            else -> {
                LoginFragment.DEFAULT_FLAG
                val loginViewModel = fragment.viewModel
                var text = viewBinding.etEmail.text.toString()
                val authRepository = loginViewModel.authRepository
                // The flow is cold: nothing runs until launchIn. The email text is read at click
                // time.
                val emailFlow = flow { SubmitEmailCollector(authRepository, text).collect(this) }
                // Collecting in viewModelScope keeps the submission running until the view model
                // is cleared, not only while the fragment exists.
                emailFlow.onEach(SubmitEmailResultCollector(loginViewModel, null)).launchIn(
                    loginViewModel.viewModelScope
                )
            }
        }
    }
}
