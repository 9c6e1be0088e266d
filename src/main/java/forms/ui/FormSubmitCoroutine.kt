/*
 * Converts a Form into a FormSubmission and emits it to the view model's submissionEvents. The id
 * is passed as a string, followed by the title, the start date and the description, in constructor
 * order.
 */
package forms.ui

import app.formsapi.Form
import app.formsmodel.FormSubmission
import com.branelor.media.formsv2.details.FormV2DetailsViewModel

suspend fun formSubmitCoroutine(
    viewModel: FormV2DetailsViewModel,
    submissionDetails: Form,
) {
    viewModel.submissionEvents.emit(
        FormSubmission(
            submissionDetails.id.toString(),
            submissionDetails.title,
            submissionDetails.dates.startDate,
            submissionDetails.description,
        ),
    )
}
