/*
 * Routes the documents screen's callbacks through one invoke method, picking the handler by the
 * kind fixed at construction and casting the untyped value to what that kind expects, so a
 * mismatched value throws ClassCastException. Search text, sheet options, item clicks and folder
 * changes become view model calls or events, and view-state changes become toolbar or root
 * messages. The kinds share the fragment's selectedDocument: options and item clicks set it, and
 * later download, delete and status messages read its name and mime type. Choosing download in
 * kind 1 registers a second instance of kind 2, which then receives the download manager's status
 * codes.
 */
package app.documents.binding

import actions.DetailsAction
import actions.DocumentItemAction
import actions.DocumentOptionAction
import actions.DownloadAction
import actions.ItemClick
import actions.MoreOptionsClick
import actions.OpenAction
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.bralario.R
import extensions.showErrorMessage
import extensions.showErrorText
import extensions.showSuccessMessage
import extensions.showSuccessText
import extensions.toDownloadFileName
import app.download.DocumentMimeType as DocumentType
import kotlinx.coroutines.launch
import utils.isNull
import utils.isValidId
import utils.orZero
import timber.log.Timber

/**
 * Callbacks of [DocumentsFragment]; [kind] selects which one this instance handles.
 */
class DocumentsUiCallback(
    val fragment: DocumentsFragment,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Search query changed
                val query = value as String
                val model = fragment.documentsViewModel
                // Clearing the query only ends a search that is running: the flag is reset and the
                // current folder is reloaded by its id.
                if (query.length == 0 && model.isSearching) {
                    model.isSearching = false
                    model.openFolder(model.currentFolder.value.id.orZero())
                } else {
                    model.isSearching = true
                    if (query.length > 0) {
                        // The search runs in viewModelScope, so it is tied to the view model's
                        // lifetime rather than the fragment's.
                        model.viewModelScope.launch(block = SearchDocumentsCoroutine(model, query))
                    }
                }
            }
            1 -> {
                // Option picked in the document bottom sheet
                val action = value as DocumentOptionAction
                // Stored before branching so the download below and later delete or status
                // messages refer to the document this option was picked for.
                fragment.selectedDocument = action.document
                if (action is DetailsAction) {
                    val model = fragment.documentsViewModel
                    val id = action.document.id
                    // The details event carries the id as text, e.g. id 42 becomes "42".
                    val documentId = id.toString()
                    model.sendEvent(DocumentDetailsEvent(documentId))
                } else if (action is DownloadAction) {
                    val downloadFileManager = fragment.downloadFileManager
                    // Registered before enqueueing, so status updates for this download reach the
                    // kind 2 handler of a new callback bound to the same fragment.
                    downloadFileManager.register(fragment.requireContext(), DocumentsUiCallback(fragment, 2))
                    fragment.downloadFileManager.enqueue(
                        fragment.requireContext(),
                        fragment.selectedDocument.name.toDownloadFileName(),
                        fragment.selectedDocument.downloadUrl,
                    )
                    fragment.lifecycleScope.launch(block = DownloadMessageCoroutine(fragment))
                } else if (action is OpenAction) {
                    val model = fragment.documentsViewModel
                    val document = fragment.selectedDocument
                    model.sendEvent(OpenDocumentEvent(document))
                }
            }
            2 -> {
                // Download status reported by the download manager
                val status = (value as Number).toInt()
                val owner = fragment.viewLifecycleOwner
                // Reading viewLifecycleOwner throws IllegalStateException when the fragment has no
                // view, and the status coroutine is cancelled once the view is destroyed.
                owner.lifecycleScope.launch(block = DownloadStatusCoroutine(status, fragment))
            }
            3 -> {
                // Click on a document item
                val documentAction = value as DocumentItemAction
                // Mapped for both click kinds because a plain click also opens the mapped
                // document, not the raw item.
                val options = fragment.mapper.toDocumentOptions(documentAction.item)
                if (documentAction is MoreOptionsClick) {
                    // The sheet's options act on this document.
                    fragment.selectedDocument = options
                    val manager = fragment.childFragmentManager
                    val canEdit = fragment.documentsViewModel.permissions.canEdit()
                    val isLink = options.isLink
                    val listener = fragment.documentClickListener
                    val dialog = DocumentsBottomSheetDialog()
                    dialog.documentOptions = options
                    dialog.documentClickListener = listener
                    dialog.androidName = fragment.documentEventListener
                    // Advanced options appear only with edit permission, and link documents open
                    // the sheet in preview mode.
                    dialog.showAdvanced = canEdit
                    dialog.isFromPreview = isLink
                    dialog.show(manager, DocumentsBottomSheetDialog::class.simpleName)
                } else if (documentAction is ItemClick) {
                    val model = fragment.documentsViewModel
                    model.sendEvent(OpenDocumentEvent(options))
                }
            }
            4 -> {
                val visible = value as Boolean
                // The shared menu is shown when the reported flag is false and hidden when it is
                // true.
                fragment.sharedMenuViewModel.setVisible(!visible)
            }
            5 -> {
                // Current folder changed
                val folder = value as DocumentFolder
                // Kept on the fragment so FolderLoadCoroutine can later pass the same folder id to
                // the view model.
                fragment.selectedFolderId = folder.folderId
                val item = fragment.binding.toolbar.menu.findItem(R.id.menu_view_details)
                val model = fragment.documentsViewModel
                // The details item needs both edit permission and a valid folder id; if either
                // fails it is hidden.
                item.isVisible = model.permissions.canEdit() && folder.folderId.isValidId()
                fragment.adapter.submitList(folder.documents)
            }
            else -> {
                // View state changed
                val state = value as ViewState
                val logger = Timber.Forest
                logger.i("Current state: $state")
                val error = state.isError
                // With back navigation disabled, a failed delete gets a formatted toolbar message
                // naming the type and document, and any other error shows its label on the root
                // view.
                if (error && !fragment.documentsViewModel.isBackEnabled.value) {
                    if (state.label == R.string.error_delete_document) {
                        // The type word is the folder string when the selected document's mime
                        // type matches FOLDER, otherwise the file string.
                        val type = fragment.getString(
                            R.string.document_folder.takeIf {
                                DocumentType.FOLDER.matches(fragment.selectedDocument.mimeType)
                            } ?: R.string.document_file
                        )
                        logger.i("Current $type = :${fragment.selectedDocument}")
                        val toolbar = fragment.binding.toolbar
                        val message = fragment.getString(
                            R.string.error_delete_document,
                            type,
                            fragment.selectedDocument.name,
                        )
                        toolbar.showErrorText(message)
                    } else {
                        fragment.binding.root.showErrorMessage(state.label)
                    }
                } else if (state.isError && fragment.documentsViewModel.isBackEnabled.value) {
                    // With back navigation enabled the error goes into the inline errorText view
                    // instead of a transient message.
                    fragment.binding.errorText.text = fragment.requireContext().getString(state.label)
                } else if (!state.isLoading && state.label != R.string.loading_progress) {
                    if (state.label == R.string.successful_delete_document) {
                        val type = fragment.getString(
                            R.string.document_folder.takeIf {
                                DocumentType.FOLDER.matches(fragment.selectedDocument.mimeType)
                            } ?: R.string.document_file
                        )
                        logger.i("Current $type = :${fragment.selectedDocument}")
                        val toolbar = fragment.binding.toolbar
                        val message = fragment.getString(
                            R.string.successful_delete_document,
                            type,
                            fragment.selectedDocument.name,
                        )
                        toolbar.showSuccessText(message)
                    } else {
                        fragment.binding.root.showSuccessMessage(state.label)
                    }
                }
                // With an empty folder stack the shared menu follows the loading state
                val folderStack = fragment.documentsViewModel.folderStackState.value
                // takeIf keeps the stack only when it is null or empty, so the menu follows the
                // loading state in exactly those two cases and is left alone otherwise.
                if (folderStack.takeIf { it.isNull() || it.isEmpty() } != null) {
                    fragment.sharedMenuViewModel.setVisible(!state.isLoading)
                }
            }
        }
    }
}
