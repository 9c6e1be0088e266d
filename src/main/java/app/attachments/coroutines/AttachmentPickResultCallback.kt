/*
 * Handles the results of three picker activities started from the attachments sheet. Each callback
 * ignores any result other than RESULT_OK and checks the returned uri with the dialog's
 * isFileAllowed. If the file passes, it starts the matching upload of images, a document or a
 * named file in the dialog's lifecycleScope on Dispatchers.IO. The callbacks keep no state of
 * their own; everything goes through the dialog held by the sealed base, and which subclass is
 * registered decides which upload runs.
 */
package app.attachments.coroutines

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope

import app.common.isTrue
import app.core.showSnackbar
import app.imageeditor.ImageEdit

import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.bralario.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holding the dialog gives every subclass access to its file check, loading flag, arguments and
 * upload methods, and the sealed hierarchy limits result handlers to the three shown.
 */
sealed class AttachmentPickResultCallback(
    protected val bottomSheetDialog: AttachmentsBottomSheetDialog,
) : ActivityResultCallback<ActivityResult> {

    class PickImages(bottomSheetDialog: AttachmentsBottomSheetDialog) :
        AttachmentPickResultCallback(bottomSheetDialog) {
        override fun onActivityResult(result: ActivityResult) {
            val resultIntent = result.data
            if (result.resultCode == Activity.RESULT_OK) {
                // The images arrive as ImageEdit parcelables in the "images" extra, and a missing
                // intent or extra yields null.
                val images = resultIntent?.getParcelableArrayListExtra<ImageEdit>("images")

                // isTrue turns the nullable Boolean into a test, so a null list and an empty list
                // both end in the snackbar branch.
                if (images?.isNotEmpty().isTrue()) {
                    // Only the first image is handled, and any further images in the list are not
                    // uploaded here.
                    images?.firstOrNull()?.apply {
                        if (uri != null && bottomSheetDialog.isFileAllowed(uri)) {
                            bottomSheetDialog.setLoading(false)

                            // Inside launch, this@apply names the picked image and not the
                            // coroutine scope. The upload runs on the IO dispatcher of the
                            // dialog's lifecycleScope, so it is cancelled with the dialog's
                            // lifecycle.
                            bottomSheetDialog.lifecycleScope.launch(Dispatchers.IO) {
                                bottomSheetDialog.uploadImage(this@apply)
                            }
                        } else {
                            bottomSheetDialog.setLoading(true)

                            // Only a dialog opened with sectionName "forms_attachments" publishes
                            // its state after a rejected file, and other sections get just the
                            // loading change.
                            if (bottomSheetDialog.requireArguments()
                                    .getString("sectionName") == "forms_attachments"
                            ) {
                                bottomSheetDialog.publishState()
                            }
                        }
                    }
                } else {
                    // Reached when the result is OK but carries no images.
                    showSnackbar(bottomSheetDialog.binding.root, R.string.error_message, true)
                }
            }
        }
    }

    class PickDocuments(bottomSheetDialog: AttachmentsBottomSheetDialog) :
        AttachmentPickResultCallback(bottomSheetDialog) {
        override fun onActivityResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                // The picked uri is the result intent's data, so a missing intent or uri makes the
                // callback do nothing.
                result.data?.data?.apply {
                    if (bottomSheetDialog.isFileAllowed(this)) {
                        bottomSheetDialog.setLoading(false)

                        bottomSheetDialog.lifecycleScope.launch(Dispatchers.IO) {
                            bottomSheetDialog.uploadDocument(this@apply)
                        }

                    } else {
                        bottomSheetDialog.setLoading(true)
                    }
                }
            }
        }
    }

    class PickDocument(bottomSheetDialog: AttachmentsBottomSheetDialog) :
        AttachmentPickResultCallback(bottomSheetDialog) {
        override fun onActivityResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.apply {
                    // The name is read before the file check and captured for the upload
                    // coroutine, so it is looked up even for a file that is then rejected.
                    val fileName = bottomSheetDialog.getFileName(this)

                    if (bottomSheetDialog.isFileAllowed(this)) {
                        bottomSheetDialog.setLoading(false)

                        bottomSheetDialog.lifecycleScope.launch(Dispatchers.IO) {
                            bottomSheetDialog.uploadFile(
                                this@apply,
                                fileName
                            )
                        }

                    } else {
                        bottomSheetDialog.setLoading(true)

                        if (bottomSheetDialog.requireArguments()
                                .getString("sectionName") == "forms_attachments"
                        ) {
                            bottomSheetDialog.publishState()
                        }
                    }
                }
            }
        }
    }
}
