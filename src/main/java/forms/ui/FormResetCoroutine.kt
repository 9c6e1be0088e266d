/*
 * Emits a FormSubmission made of four empty strings to the view model's submissionEvents.
 */
package forms.ui

import app.formsmodel.FormSubmission
import com.branelor.media.formsv2.details.FormV2DetailsViewModel

suspend fun formResetCoroutine(viewModel: FormV2DetailsViewModel) {
    viewModel.submissionEvents.emit(
        FormSubmission("", "", "", ""),
    )
}
