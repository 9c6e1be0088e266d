/*
 * Redraws one question row after an AttachmentsChanged event, using the position's stored
 * attachments as the payload. With no stored list the payload is null, which asks RecyclerView for
 * a full rebind.
 */
package forms.ui

import com.branelor.media.formsv2.details.FormV2DetailsFragment
import questions.AttachmentsPayload

/** Redraws the attachments of the question whose attachments changed. */
fun FormV2DetailsFragment.refreshAttachmentsView(event: AttachmentsChanged) {
    val adapter = individualFormAdapter
    val position = event.position
    val getResult = viewModel.answers.attachments[event.position]

    val payload = if (getResult != null) {
        AttachmentsPayload(getResult, "")
    } else {
        null
    }

    adapter.notifyItemChanged(position, payload)
}
