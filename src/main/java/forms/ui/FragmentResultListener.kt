/*
 * Handles fragment results for the form details screen, with kind selecting the result type. Kind
 * 0 reads a disclosure-agreement result and records the approval as an answer. Any other kind
 * reads an OTP result and, when it is validated, submits the form with the returned email. invoke
 * only forwards to onFragmentResult, so the request key plays no part in choosing a branch.
 */
package forms.ui

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import forms.models.QuestionAnswer
import kotlinx.coroutines.launch

class FragmentResultListener(val fragment: FormV2DetailsFragment, kind: Int) : Function2<String, Bundle, Unit> {
    val kind = kind

    override fun invoke(p1: String, p2: Bundle) {
        onFragmentResult(p1, p2)
    }

    fun onFragmentResult(s: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                // The id and position arrive as strings and default to 0 when missing.
                val questionId = bundle.getString("questionId")?.toInt() ?: 0
                val result = bundle.getString("approvedAt") ?: ""
                val position = bundle.getString("questionPosition")?.toInt() ?: 0
                // getBoolean yields false when the key is missing.
                val sourceDisclosureAgreement = bundle.getBoolean("sourceDisclosureAgreement").toBooleanValue()
                fragment.viewModel.isFormLoaded = sourceDisclosureAgreement
                if (result.isNotBlank()) {
                    // The approval text is stored as the answer for this question id. Nothing is
                    // cached, and nothing scrolls, when it is blank.
                    fragment.viewModel.answerCache.add(QuestionAnswer(questionId, 8, result, result.isNotBlank()))
                    fragment.binding.appBar.setExpanded(false)
                    fragment.binding.questionsView.scrollToQuestion(position)
                }
            }
            else -> {
                val otpValidated = bundle.getBoolean("otp_validated")
                // A missing email becomes an empty string, which is still passed to submit.
                val email = bundle.getString("otp_email") ?: ""
                if (otpValidated) {
                    val viewModel = fragment.viewModel
                    // resetState runs once the submission has finished, and only after a success
                    // (error value false), so a failed submission keeps the answers.
                    viewModel.viewModelScope.launch {
                        viewModel.submit(email)
                        if (viewModel.errorState.value?.value == false) {
                            fragment.viewModel.resetState()
                        }
                    }
                }
            }
        }
    }
}
