/*
 * Click listeners for the attachment sheet's source buttons. Each one either starts an activity
 * through one of the dialog's three launchers (imagePickerLauncher, documentPickerLauncher or
 * formPickerLauncher) or opens a link-entry sheet. The link sheets are handed an
 * InsertLinkCallback bound to the same dialog, so every listener works on the dialog passed to the
 * sealed base.
 */
package app.attachments.coroutines

import android.content.Intent
import android.provider.MediaStore
import android.view.View

import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.imageeditor.ImageEditorActivity

sealed class AttachmentSourceClickListener(protected val bottomSheetDialog: AttachmentsBottomSheetDialog) :
    View.OnClickListener {

    class OpenCameraImages(bottomSheetDialog: AttachmentsBottomSheetDialog) :
        AttachmentSourceClickListener(bottomSheetDialog) {

        override fun onClick(view: View) {
            // The second createIntent argument is true here and false in OpenCameraVideos, and
            // alt_description_required defaults to true when the dialog's arguments lack it.
            bottomSheetDialog.imagePickerLauncher.launch(
                ImageEditorActivity.createIntent(
                    bottomSheetDialog,
                    true,
                    bottomSheetDialog.requireArguments()
                        .getBoolean("alt_description_required", true)
                )
            )
        }
    }

    class OpenCameraVideos(bottomSheetDialog: AttachmentsBottomSheetDialog) :
        AttachmentSourceClickListener(bottomSheetDialog) {
        override fun onClick(view: View) {
            bottomSheetDialog.imagePickerLauncher.launch(
                ImageEditorActivity.createIntent(
                    bottomSheetDialog,
                    false,
                    bottomSheetDialog.requireArguments()
                        .getBoolean("alt_description_required", true)
                )
            )
        }
    }

    class OpenUploadFiles(bottomSheetDialog: AttachmentsBottomSheetDialog) :
        AttachmentSourceClickListener(bottomSheetDialog) {
        override fun onClick(view: View) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)

            bottomSheetDialog.documentPickerLauncher.launch(intent)
        }
    }

    class OpenFormsUploadFiles(bottomSheetDialog: AttachmentsBottomSheetDialog) :
        AttachmentSourceClickListener(bottomSheetDialog) {
        override fun onClick(view: View) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }

            bottomSheetDialog.formPickerLauncher.launch(intent)
        }
    }

    class OpenLinkPicker(bottomSheetDialog: AttachmentsBottomSheetDialog) :
        AttachmentSourceClickListener(bottomSheetDialog) {
        override fun onClick(view: View) {
            // The listener is set before show, so the new sheet's insert callback refers to this
            // attachments dialog. The sheet is shown on the dialog's parentFragmentManager.
            InsertLinkBottomSheetDialog().apply {
                onLinkInsertedListener = InsertLinkCallback.Link(bottomSheetDialog)
            }.show(bottomSheetDialog.parentFragmentManager, "javaClass")
        }
    }

    class OpenGoogleDrivePicker(bottomSheetDialog: AttachmentsBottomSheetDialog) :
        AttachmentSourceClickListener(bottomSheetDialog) {
        override fun onClick(view: View) {
            // Works like OpenLinkPicker but uses the GoogleDrive variant of the callback.
            GoogleDriveLinkBottomSheetDialog().apply {
                onLinkInsertedListener = InsertLinkCallback.GoogleDrive(bottomSheetDialog)
            }.show(bottomSheetDialog.parentFragmentManager, "javaClass")
        }
    }
}
