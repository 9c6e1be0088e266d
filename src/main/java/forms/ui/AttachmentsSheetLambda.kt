/*
 * Opens the attachments bottom sheet for one form question and wires the sheet's results back into
 * the view model and the list. The stored AttachmentItems at the holder's position are converted
 * to Attachments for the sheet to show. The attached callback converts a picked Attachment back,
 * adds it to the stored list and emits AttachmentsChanged. The success callback redraws the row
 * with the url it receives.
 */
package forms.ui

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import kotlinx.coroutines.launch
import com.branelor.attachments.AttachmentsBottomSheetDialog
import questions.AttachmentsPayload
import uploads.AttachmentItem
import utils.StringUtils

/** Opens the attachments sheet for the question at the requested position. */
suspend fun FormV2DetailsFragment.showAttachmentsSheet(holder: RecyclerView.ViewHolder) {
    val manager = parentFragmentManager
    val model = viewModel
    val attachments = ArrayList<Attachment>()
    // The answers map is keyed by adapter position; a position with no stored list gives null, and
    // the sheet then opens with an empty list.
    val getResult = model.answers.attachments[holder.position]
    if (getResult != null) {
        val mapped = ArrayList<Attachment>()
        for (item in getResult) {
            // The single url of an AttachmentItem fills both url arguments of Attachment.
            val converted = Attachment(
                item.id,
                item.url,
                item.url,
                item.fileName,
                item.mimeType,
                isFlagged = item.isFlagged
            )
            mapped.add(converted)
        }
        attachments.addAll(mapped)
    }

    val onAttachedCallback = object : Function1<Attachment?, Unit> {
        override fun invoke(attachment: Attachment?) {
            if (attachment == null) return
            val formModel = viewModel
            // The position is read when the sheet reports back, not when it opened, so the update
            // goes to the holder's current row.
            val position = holder.position
            val updated = ArrayList<AttachmentItem>()
            val answers = formModel.answers
            val stored = answers.attachments[position]
            // Starts from a copy of the stored list, or an empty one, so the map entry is replaced
            // with a new list instead of being changed in place.
            updated.addAll(stored ?: emptyList())
            val item = AttachmentItem(
                attachment.id,
                attachment.fileName,
                attachment.public_url,
                attachment.mime_type,
                attachment.fileSize.toString(),
                isFlagged = attachment.isFlagged
            )
            // Keeps the list below the allowed count and free of duplicates
            if (updated.size < formModel.minAnswerLength && !updated.contains(item)) {
                // Example: with minAnswerLength 3 and three items already stored, the new item is
                // dropped, but the list is still stored and the change event is still emitted.
                updated.add(item)
            }
            answers.attachments.put(position, updated)
            // emit suspends, so it is launched on viewModelScope, which is tied to the view model
            // rather than to this callback.
            formModel.viewModelScope.launch {
                formModel.attachmentsChanged.emit(AttachmentsChanged(position))
            }
        }
    }
    val onSuccessCallback = object : Function1<String?, Unit> {
        override fun invoke(url: String?) {
            if (!StringUtils.isNotNullOrEmpty(url)) return
            val adapter = individualFormAdapter
            val position = holder.position
            val attList = viewModel.answers.attachments[holder.position]
            // The payload carries the current stored list and the returned url; a missing list is
            // sent as empty.
            adapter.notifyItemChanged(position, AttachmentsPayload(attList ?: emptyList(), url ?: ""))
        }
    }

    // A form's files come with no links; the sheet's forms limit is minAnswerLength.
    AttachmentsBottomSheetDialog.makeBundle(
        manager,
        ArrayList(attachments),
        ArrayList(),
        "forms_attachments",
        onAttachedCallback as (Any?) -> Unit,
        null,
        onSuccessCallback as (Any?) -> Unit,
        0,
        0,
        viewModel.minAnswerLength,
    )
}
