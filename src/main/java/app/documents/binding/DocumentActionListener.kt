/*
 * Handles a click on one of the document bottom sheet's actions, chosen by the integer passed in:
 * 0 downloads, 1 shares, 2 opens the download URL, 3 deletes, and any other value copies the URL
 * to the clipboard. Download, share and delete close the dialog and pass a click event carrying
 * the dialog's document options to its androidName callback. Below Android 11, download first goes
 * through a storage-permission request instead.
 */
package app.documents.binding

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import app.intents.openUrl
import app.login.session.PermissionRationale
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.bralario.R
import documents.DeleteDocumentClick
import documents.DownloadDocumentClick
import documents.ShareDocumentClick

class DocumentActionListener(
    private val dialog: DocumentsBottomSheetDialog,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // Below API 30 (R) no download event is sent here; the write-storage permission is
                // requested instead, and both the request and rationale callbacks launch the
                // dialog's result launcher.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    dialog.permissionsManager.requestPermissionWithRationale(
                        dialog,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        requestPermission = DocumentsDialogCallback(dialog, 0),
                        permissionGranted = PermissionRationale(
                            Build.VERSION_CODES.M,
                            dialog
                        ),
                        shouldShowRequestPermissionRationale = DocumentsDialogCallback(dialog, 1)
                    )
                } else {
                    dialog.dialog?.dismiss()
                    dialog.androidName.invoke(DownloadDocumentClick(dialog.documentOptions))
                }
            }
            1 -> {
                dialog.dialog?.dismiss()
                dialog.androidName.invoke(ShareDocumentClick(dialog.documentOptions))
            }
            2 -> {
                val context = dialog.requireContext()
                // Unlike the other actions, this one leaves the dialog open.
                context.openUrl(dialog.documentOptions.downloadUrl)
            }
            3 -> {
                dialog.dialog?.dismiss()
                dialog.androidName.invoke(DeleteDocumentClick(dialog.documentOptions))
            }
            else -> {
                // The service is cast without a check, and both the clip label and the toast text
                // use the copy_link string.
                val service: Any = dialog.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                val clipboard = service as ClipboardManager
                val clip = ClipData.newPlainText(
                    dialog.requireContext().getString(R.string.copy_link),
                    dialog.documentOptions.downloadUrl
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    dialog.requireContext(),
                    R.string.copy_link,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
