/*
 * Passes a content Uri to the view model's uploadAttachment along with its stream, the dialog's
 * storage path, an UploadTarget, the file name and the file size.
 */
package app.attachments.coroutines

import android.net.Uri
import app.core.coroutines.getStoragePath
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.InputStream

class UriUploadJob(
    private val dialog: AttachmentsBottomSheetDialog,
    private val stream: InputStream?,
    private val uri: Uri
) {
    fun run() {
        dialog.viewModel.uploadAttachment(
            stream,
            dialog.getStoragePath(),
            UploadTarget(uri, dialog.getFileName(uri)),
            dialog.getFileName(uri),
            AttachmentsBottomSheetDialog.getFileSize(dialog, uri)
        )
    }
}
