/*
 * Emits a FormValidationCollector for the given question onto mutableValidation.
 */
package forms.ui

import com.branelor.media.formsv2.details.FormV2DetailsViewModel

suspend fun FormV2DetailsViewModel.collectFormValidation(questionId: Int) {
    mutableValidation.emit(FormValidationCollector(questionId))
}
