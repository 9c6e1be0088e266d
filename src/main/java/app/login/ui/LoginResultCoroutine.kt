/*
 * Handles a login response. A LocalizedSuccess goes on to phone verification, and an
 * ErrorWithStringRes posts a login error and throws. null or any other type does nothing.
 */
package app.login.ui

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import com.branelor.auth.login.ui.LoginViewModel

suspend fun LoginViewModel.loginResult(response: ValueSource<*>?, email: String) {
    when (response) {
        is LocalizedSuccess<*> -> {
            verifyPhoneNumber(email)
        }
        is ErrorWithStringRes<*> -> {
            authRepository.postLoginError()

            // Both paths throw. A message equal to login_error, or a null one, gives the
            // login_error text, and any other message is thrown as it is.
            response.message.takeIf {
                it != getStringRes(com.branelor.bralario.R.string.login_error)
            }?.let {
                throw IllegalStateException(it.toString())
            } ?: throw IllegalStateException(getStringRes(com.branelor.bralario.R.string.login_error).toString())
        }
    }
}
