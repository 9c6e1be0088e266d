package app.login.session

import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import documents.DownloadDocumentClick

/**
 * Runs once a permission is granted; kind picks the owner's follow-up. Kind 23 (the documents
 * sheet, storage permission) closes the sheet and starts the download of its document.
 */
class PermissionRationale(
    private val kind: Int,
    private val owner: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            23 -> {
                val dialog = owner as DocumentsBottomSheetDialog
                dialog.dialog?.dismiss()
                dialog.androidName.invoke(DownloadDocumentClick(dialog.documentOptions))
            }
        }
    }
}
