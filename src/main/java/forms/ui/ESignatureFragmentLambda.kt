/*
 * A one-argument callable whose behaviour is picked by the switchId given when it is built. Id 0
 * expects the OTP input text and keeps the validation screen's submit button and error display in
 * step with its length. Any other id expects a OneShotValue holding a Boolean: true hands the
 * current email back through returnValidationResult, false shows the OTP error state. Both
 * branches cast their argument, so a value of another type throws ClassCastException.
 */
package forms.ui

import android.content.res.ColorStateList
import android.widget.EditText
import app.flags.OneShotValue
import app.forms.binding.OtpVerificationBinding
import com.branelor.media.formsv2.details.ESignatureEmailValidationFragment
import com.branelor.bralario.R
import extensions.showMessage

class ESignatureFragmentLambda(
    private val fragment: ESignatureEmailValidationFragment,
    private val switchId: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (switchId) {
            0 -> {
                val inputText = p1 as String
                with(fragment.binding as OtpVerificationBinding) {
                    // Submit is enabled only at exactly 6 characters, so both shorter and longer
                    // text disable it.
                    submitButton.isEnabled = inputText.length == 6

                    // After a rejected code, deleting one of its 6 digits leaves length 5. That
                    // clears the error, resets the fields, restores each box's default background
                    // and returns the icon to the primary colour.
                    if (inputText.length == 5 && otpView.isErrorShown) {
                        with(otpView) {
                            isErrorShown = false
                            resetFields(true)
                            editTexts.forEach { el ->
                                val editText = el as EditText
                                editText.background = androidx.core.content.ContextCompat.getDrawable(
                                    editText.context,
                                    R.drawable.edit_text_background
                                )
                            }
                        }
                        iconView.imageTintList = ColorStateList.valueOf(
                            androidx.core.content.ContextCompat.getColor(root.context, R.color.colorPrimary)
                        )
                    }
                }
            }

            else -> {
                // This is the same OneShotValue<Boolean> shape that validateEmailResult posts to
                // mutableResult.
                val isResponseValid = (p1 as OneShotValue<*>).value as Boolean

                if (isResponseValid)
                    fragment.returnValidationResult(fragment.currentEmail, true)
                else {
                    with(fragment.binding as OtpVerificationBinding) {
                        iconView.imageTintList = ColorStateList.valueOf(
                            androidx.core.content.ContextCompat.getColor(root.context, R.color.colorError)
                        )
                        otpView.setError()
                        toolbar.showMessage(
                            fragment.resources.getString(R.string.incorrect_otp_code)
                        )
                    }
                }
            }
        }
    }
}
