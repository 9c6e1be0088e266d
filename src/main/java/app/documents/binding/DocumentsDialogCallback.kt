/*
 * Permission callback that launches the dialog's result launcher with the requested permission;
 * button 0 and every other value do exactly the same.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog

class DocumentsDialogCallback(
    private val dialog: DocumentsBottomSheetDialog,
    private val androidButton: Int
) : (String) -> Unit {
    override fun invoke(permission: String) {
        when (androidButton) {
            0 -> {
                val resultLauncher = dialog.activityResultLauncher
                resultLauncher.launch(permission)
            }
            else -> {
                val resultLauncher = dialog.activityResultLauncher
                resultLauncher.launch(permission)
            }
        }
    }
}
