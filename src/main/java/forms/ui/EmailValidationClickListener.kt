/*
 * Handles clicks on the email verification screen, where action picks the behaviour: 0 is the main
 * button, 1 resends a code, 2 steps back and any other value closes the screen. Which step the
 * screen is on is known only from the binding: the email step shows emailLdt, and the code step
 * shows confirmBtn. currentEmail is stored on the fragment when moving to the code step, and both
 * resending and validating use it.
 */
package forms.ui

import android.util.Patterns
import android.view.View
import app.forms.binding.OtpVerificationBinding
import com.branelor.media.formsv2.details.ESignatureEmailValidationFragment
import com.branelor.media.formsv2.details.ESignatureEmailValidationViewModel
import com.branelor.bralario.R

class EmailValidationClickListener(
    private val fragment: ESignatureEmailValidationFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Both conditions must hold: emailLdt is visible and the text matches
            // Patterns.EMAIL_ADDRESS. An invalid address on the email step falls through, and
            // because confirmBtn is hidden at that point, nothing happens.
            0 -> with(fragment) {
                // validate or send code
                if ((binding as OtpVerificationBinding).emailLdt.visibility == View.VISIBLE && Patterns.EMAIL_ADDRESS.matcher(
                        (binding as OtpVerificationBinding).emailInput.text
                    ).matches()
                ) {
                    (binding as OtpVerificationBinding).emailLdt.visibility = View.GONE
                    (binding as OtpVerificationBinding).confirmBtn.visibility = View.VISIBLE
                    (binding as OtpVerificationBinding).sendBtn.text = resources.getString(R.string.confirm)
                    (binding as OtpVerificationBinding).sendBtn.isEnabled = false
                    // The address is saved before the request, so a later resend or validation
                    // uses this address even if the input text is edited afterwards.
                    currentEmail = (binding as OtpVerificationBinding).emailInput.text.toString()
                    (viewModel.value as ESignatureEmailValidationViewModel).sendEmailValidation(currentEmail, args.formUniqueId)
                } else if ((binding as OtpVerificationBinding).confirmBtn.visibility == View.VISIBLE) {
                    (viewModel.value as ESignatureEmailValidationViewModel).validateTheCode(
                        currentEmail,
                        (binding as OtpVerificationBinding).codeInput.text
                    )
                }
            }
            // Resends to the stored currentEmail rather than to whatever is in the input field
            // now.
            1 -> {
                // send another code
                with(fragment) {
                    (viewModel.value as ESignatureEmailValidationViewModel).sendEmailValidation(currentEmail, args.formUniqueId)
                }
            }
            // On the code step this restores the email-step views. On the email step it closes
            // with an empty address and false. If neither view is visible, it does nothing.
            2 -> with(fragment) {
                // go back to the email step
                if ((binding as OtpVerificationBinding).confirmBtn.visibility == View.VISIBLE) {
                    // change view elements
                    (binding as OtpVerificationBinding).confirmBtn.visibility = View.GONE
                    (binding as OtpVerificationBinding).emailLdt.visibility = View.VISIBLE
                    (binding as OtpVerificationBinding).sendBtn.text = resources.getString(R.string.send_code)
                } else if ((binding as OtpVerificationBinding).emailLdt.visibility == View.VISIBLE) {
                    // close without a validated email
                    returnValidationResult("", false)
                }
            }
            else -> with(fragment) {
                // close without a validated email
                returnValidationResult("", false)
            }
        }
    }
}
