/*
 * Shows a snackbar on the auth code card when the value is an ErrorWithStringRes; values of any
 * other type are ignored.
 */
package app.login.ui

import com.branelor.auth.login.ui.LoginFragment
import com.branelor.bralario.R
import databinding.LoginBinding
import app.flags.ErrorWithStringRes
import app.flags.ValueSource
import util.hasText
import views.showSnack

class AuthCodeErrorCollector(
    private val binding: LoginBinding,
    private val fragment: LoginFragment,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(it: Any?) {
        when (it) {
            is ErrorWithStringRes<*> -> {
                it.value
                // The message is shown when hasText accepts it; otherwise the general_error string
                // is used.
                binding.cvAuthCode.showSnack(
                    it.message.takeIf { message -> hasText(message) }
                        ?: fragment.getString(R.string.general_error),
                    true,
                )
            }
        }
    }
}
