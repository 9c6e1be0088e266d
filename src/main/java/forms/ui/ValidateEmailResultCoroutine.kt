/*
 * Runs the OTP validation use case for a form and email and posts the outcome to the view model's
 * mutableResult, wrapped in a OneShotValue. A result that passes resultState() posts the
 * response's isValid, and any other result posts false.
 */
package forms.ui

import api.SignatureValidationResponse
import app.flags.OneShotValue
import app.flags3.Success
import com.branelor.media.formsv2.details.ESignatureEmailValidationViewModel
import results.resultState

suspend fun validateEmailResult(
    model: ESignatureEmailValidationViewModel,
    formUniqueId: String,
    email: String
) {
    with(
        model.validateEmailOtpUseCase(
            formUniqueId,
            email
        )
    ) {
        if (resultState())
            model.mutableResult.setValue(
                OneShotValue(
                    ((this as Success<*>).result as SignatureValidationResponse).isValid
                )
            )
        else
            model.mutableResult.setValue(
                OneShotValue(false)
            )
    }
}
