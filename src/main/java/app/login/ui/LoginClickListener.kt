package app.login.ui

import android.view.View
import app.auth.session.SubmitEmailCollector
import app.login.databinding.LoginBinding
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.LoginViewModel
import qm.g1_2

class LoginClickListener(
    val fragment: LoginFragment,
    val viewBinding: LoginBinding,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 0 requests an OTP, 1 submits the phone number, and any other value submits the email.
        when (action) {
            0 -> {
                LoginFragment.DEFAULT_FLAG
                val viewModel = fragment.viewModel
                // A null OTP text is sent as an empty string.
                var otpText = viewBinding.otpView.otpText
                LoginViewModel.requestOtp(
                    viewModel,
                    null,
                    otpText ?: "",
                    1
                )
            }

            1 -> {
                LoginFragment.DEFAULT_FLAG
                qr.c1_2.z(
                    com.bumptech.glide.d_2.E(fragment), null, 0, PhoneNumberSubmitter(
                        viewBinding,
                        fragment,
                        null
                    ), 3
                )
            }

            else -> {
                LoginFragment.DEFAULT_FLAG
                val loginViewModel = fragment.viewModel
                // Read at click time, so later edits do not change this submission.
                var text = viewBinding.emailInput.text.toString()
                val authRepository = loginViewModel.authRepository
                val emailFlow = ev.l_2(SubmitEmailCollector(authRepository, text, null))
                // Results of the email flow go to SubmitEmailResultCollector.
                com.bumptech.glide.c_2.c0(
                    com.bumptech.glide.c_2.i0(SubmitEmailResultCollector(loginViewModel, null), emailFlow),
                    g1_2.t(loginViewModel)
                )
            }
        }
    }
}
