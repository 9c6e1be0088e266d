/*
 * Type 0 runs TermsRequestStartAction on each value of the repository's declineTerms flow.
 * launchIn starts that flow in the view model's scope, so the click returns at once and each tap
 * starts another collection. Any other type calls acceptTerms.
 */
package app.login.ui

import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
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
            0 -> {
                val model = fragment.termsViewModel
                val requests = model.authRepository.declineTerms().onEach(TermsRequestStartAction(model))
                requests.launchIn(scopeOf(model))
            }
            else -> fragment.termsViewModel.acceptTerms()
        }
    }
}
