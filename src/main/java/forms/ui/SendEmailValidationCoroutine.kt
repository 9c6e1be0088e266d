/*
 * Suspends on the view model's sendEmailVerificationUseCase with the form id and email, ignoring
 * whatever it returns.
 */
package forms.ui

import com.branelor.media.formsv2.details.ESignatureEmailValidationViewModel

suspend fun sendEmailValidation(
    model: ESignatureEmailValidationViewModel,
    formUniqueId: String,
    email: String
) {
    model.sendEmailVerificationUseCase(formUniqueId, email)
}
