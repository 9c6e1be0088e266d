/*
 * Click listener whose action is chosen by the integer given at construction, and every action
 * writes to the fragment's view model. 0 clears the toast flag, 1 hides the terms and posts a
 * login error, and 2 and 3 open a provider sign-in address and mark login as in progress.
 */
package app.login.ui

import android.view.View
import com.branelor.auth.login.ui.LoginFragment

class LoginButtonClickListener(private val fragment: LoginFragment, private val operator: Int) :
    View.OnClickListener {
    override fun onClick(buttonClicked: View?) {
        // Any operator outside 0 to 3 falls to the else branch, so for example 7 or -1 opens the
        // microsoft_graph provider.
        when (operator) {
            0 -> fragment.viewModel.mutableToast.value = false
            1 -> {
                fragment.viewModel.mutableShowTerms.value = false
                fragment.viewModel.authRepository.postLoginError()
            }
            2 -> {
                // The provider address is written before the logging-in flag is raised.
                fragment.viewModel.mutableRefresh.value =
                    "https://id.login.example/users/auth/facebook"
                fragment.viewModel.mutableIsLoggingIn.value = true
            }
            3 -> {
                fragment.viewModel.mutableRefresh.value =
                    "https://id.login.example/users/auth/google_oauth2_app"
                fragment.viewModel.mutableIsLoggingIn.value = true
            }
            else -> {
                fragment.viewModel.mutableRefresh.value =
                    "https://id.login.example/users/auth/microsoft_graph"
                fragment.viewModel.mutableIsLoggingIn.value = true
            }
        }
    }
}
