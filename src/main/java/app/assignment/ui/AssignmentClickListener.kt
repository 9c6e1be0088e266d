/*
 * Click listener whose index picks one action on the submit-assignment screen. Index 2 calls
 * submit on the view model, and indices 0 and 1 both collapse the attachments list and toggle the
 * expandable helper. Any other index splits the current recipientsFlow items into files and links
 * and opens the attachments bottom sheet with them. Items the sheet adds come back through
 * AssignmentResultHandler.
 */
package app.assignment.ui

import android.view.View
import app.attachment.AttachmentType
import app.attachments.coroutines.AssignmentLink
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.submit.assignment.SubmitAssignmentFragment

// index selects which of the screen's click actions this listener performs
class AssignmentClickListener(
    private val fragment: SubmitAssignmentFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            2 -> fragment.viewModel.submit()
            0 -> {
                with(fragment) {
                    ExpandableAttachmentList.collapse(binding.attachmentsList)
                    binding.expandableHelper.toggle()
                }
            }
            1 -> {
                with(fragment) {
                    ExpandableAttachmentList.collapse(binding.attachmentsList)
                    binding.expandableHelper.toggle()
                }
            }
            else -> {
                with(fragment) {
                    // Only FILE-typed items become Attachment objects, with the item url filling
                    // both attachmentUrl and fileUrl; a null flow value gives an empty list
                    // through orEmpty.
                    val bracketedFile =
                        viewModel.recipientsFlow.value
                            ?.filter { it.icon == AttachmentType.FILE }
                            .orEmpty()
                            .map { item ->
                                Attachment(
                                    id = item.id,
                                    attachmentUrl = item.url,
                                    fileUrl = item.url,
                                    fileName = item.fileName,
                                    mimeType = item.mimeType,
                                    isFlagged = item.isFlagged,
                                )
                            }

                    // LINK-typed items keep just their url; items of any other type appear in
                    // neither list.
                    val recipients =
                        viewModel.recipientsFlow.value
                            ?.filter { it.icon == AttachmentType.LINK }
                            .orEmpty()
                            .map { AssignmentLink(it.url) }

                    // ArrayList copies are handed to the sheet; handler indices 1 and 2 append a
                    // returned attachment or link to the view model's selectedAttachments.
                    AttachmentsBottomSheetDialog.show(
                        fm = parentFragmentManager,
                        attachments = ArrayList(bracketedFile),
                        link = ArrayList(recipients),
                        key = "assignments",
                        onAttachmentAdded = AssignmentResultHandler(fragment, 1),
                        onLinkAdded = AssignmentResultHandler(fragment, 2),
                    )
                }
            }
        }
    }
}
