/*
 * Sends the given position, wrapped in an IndexHolder, through mutableSubmitSuccess.
 */
package forms.ui

import com.branelor.media.formsv2.details.FormV2DetailsViewModel

suspend fun observeUpdatesCoroutine(viewModel: FormV2DetailsViewModel, position: Int) {
    viewModel.mutableSubmitSuccess.send(IndexHolder(position))
}
