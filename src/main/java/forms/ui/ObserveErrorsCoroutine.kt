/*
 * Sends the given position, wrapped in a CountHolder, through mutableValidation.
 */
package forms.ui

import com.branelor.media.formsv2.details.FormV2DetailsViewModel

suspend fun observeErrorsCoroutine(viewModel: FormV2DetailsViewModel, position: Int) {
    viewModel.mutableValidation.send(CountHolder(position))
}
