package app.attachments.coroutines

import callbacks.LinkCallback
import com.branelor.attachments.AttachmentsBottomSheetDialog

/** Adds a link accepted by a link sheet to the attachments sheet that opened it. */
sealed class InsertLinkCallback(protected val dialog: AttachmentsBottomSheetDialog) : LinkCallback {

    override fun onLinkInserted(link: String) {
        dialog.viewModel.addLink(AssignmentLink(link))
    }

    /** From the insert link sheet. */
    class Link(dialog: AttachmentsBottomSheetDialog) : InsertLinkCallback(dialog)

    /** From the Google Drive link sheet. */
    class GoogleDrive(dialog: AttachmentsBottomSheetDialog) : InsertLinkCallback(dialog)
}
