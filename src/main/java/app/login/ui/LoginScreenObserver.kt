/*
 * Routes one observed value to a screen update chosen by the type fixed at construction: 0 sets
 * progress visibility, 1 shows a text message, 2 shows a string resource, 3 sets the submit button
 * state, and any other value sets social login visibility. Each branch casts the event to the type
 * it expects.
 */
package app.login.ui

import android.view.View
import databinding.LoginBinding
import views.hide
import views.showSnack

/**
 * Observes the login screen state: loading, messages, submit availability and social login
 * visibility.
 */
class LoginScreenObserver(
    private val binding: LoginBinding,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(event: Any?) {
        when (type) {
            0 -> updateProgressVisibility(event as Boolean?)
            1 -> showMessage(event as String?)
            2 -> showMessageRes(event as Int?)
            // Type 3 casts to a non-null String, so a null event throws here.
            3 -> updateSubmitEnabled(event as String)
            else -> updateSocialLoginVisibility(event as Boolean?)
        }
    }

    private fun updateSubmitEnabled(phone: String) {
        // Enable submit only when the entered text fills the whole OTP input
        binding.confirmBtn.isEnabled = phone.length == binding.otpView.length
    }

    private fun showMessage(message: String?) {
        // A null message throws at the non-null assertion.
        binding.root.showSnack(message!!, true)
    }

    private fun showMessageRes(res: Int?) {
        binding.root.showSnack(res!!)
    }

    private fun updateSocialLoginVisibility(visible: Boolean?) {
        // A null value leaves the view unchanged.
        visible?.let { binding.wvSocialLogin.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    private fun updateProgressVisibility(isLoading: Boolean?) {
        // A null flag changes nothing, and the root is not hidden.
        isLoading?.let {
            binding.root.hide()
            binding.progressIndicatorContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
