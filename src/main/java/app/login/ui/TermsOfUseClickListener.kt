package app.login.ui

import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.bumptech.glide.c_2
import ktx.scopeOf

/**
 * Handles the button taps on the terms of use screen.
 */
class TermsOfUseClickListener(
    private val fragment: TermsOfUseFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Type 0 declines: TermsRequestStartAction runs with the declineTerms request in the
            // model's scope. Any other type accepts.
            0 -> {
                val model = fragment.termsViewModel
                val requests = c_2.i0(TermsRequestStartAction(model), model.authRepository.declineTerms())
                c_2.c0(requests, scopeOf(model))
            }
            else -> fragment.termsViewModel.acceptTerms()
        }
    }
}
