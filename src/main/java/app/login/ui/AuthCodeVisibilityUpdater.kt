/*
 * Logs each visibility flag and passes it, with the auth code card, to
 * LoginFragment.animatePanels.
 */
package app.login.ui

import com.branelor.auth.login.ui.LoginFragment
import databinding.LoginBinding
import logging.Logger

class AuthCodeVisibilityUpdater(
    private val binding: LoginBinding,
    private val fragment: LoginFragment,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        Logger.debug("Show OTP: $it")
        LoginFragment.animatePanels(fragment, binding.cvAuthCode, it)
    }
}
