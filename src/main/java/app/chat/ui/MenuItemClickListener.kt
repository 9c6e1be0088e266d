/*
 * Handles a menu item click for one of three fragments, chosen by the type given at construction.
 * Type 0 sends a thread info action for the current thread. Type 1 opens the document options
 * sheet for the document being previewed. Any other type opens that sheet for the documents list's
 * selected document. Each branch casts the fragment, so the fragment must match the type.
 */
package app.chat.ui

import android.view.MenuItem
import app.classes.SelectedClass
import app.core.orFalse
import app.data.UiState
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.core.ui.BaseFragmentVM
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.Document

class MenuItemClickListener(
    private val fragment: BaseFragmentVM<*>,
    private val type: Int
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if type 0 is paired with another fragment,
                // and with no current thread the id sent is empty.
                with(fragment as MessagesThreadFragment) {
                    getThreadViewModel().sendEvent(
                        MessageThreadInfoAction(
                            (getThreadViewModel().currentThread.value as ThreadUI?)?.id.orEmpty()
                        )
                    )
                }
            }
            1 -> {
                with(fragment as DocumentPreviewFragment) {
                    val manager = childFragmentManager
                    val documentOptions = args.document
                    // Managing is offered only when the class state holds a non-empty class id.
                    val canManage = (viewModel.classesState.value.value.classId.length > 0).orFalse()
                    val link = args.document.isLink
                    val dialog = DocumentsBottomSheetDialog()
                    dialog.documentOptions = documentOptions
                    dialog.documentClickListener = menuCallback
                    dialog.canManage = canManage
                    dialog.isLink = link
                    dialog.show(manager, DocumentsBottomSheetDialog::class.simpleName)
                }
            }
            else -> {
                with(fragment as DocumentsFragment) {
                    // The selected document is cast to Document, so a null value there throws
                    // before the sheet is built.
                    val options = mapper.toDocumentOptions(getDocumentsViewModel().selectedDocument.value as Document)
                    val manager = childFragmentManager
                    val canManage = getDocumentsViewModel().permissionChecker.canManage()
                    val link = options.isLink
                    val dialog = DocumentsBottomSheetDialog()
                    dialog.documentOptions = options
                    dialog.documentClickListener = searchTextListener
                    dialog.androidName = documentEventListener
                    dialog.canManage = canManage
                    dialog.isLink = link
                    dialog.show(manager, DocumentsBottomSheetDialog::class.simpleName)
                }
            }
        }
        // The click is reported as consumed for every type.
        return true
    }
}
