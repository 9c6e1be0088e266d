/*
 * Fetches one folder section for the current folder and search query, then publishes the mapped
 * folder into the view model's flows. A current folder id of -1 maps with true and enables back
 * only when the folder has no documents and the stack is empty. Any other id maps with false and
 * disables back. Both paths set the id to -2, emit the folder as current and add it to the stack
 * if absent. On failure, back is enabled only if the stack is empty, and an error state is shown.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.bralario.R
import app.flags3.Success
import app.extensions.isSuccess
import app.utils.toIdString
import app.documents.response.DocumentResponse

class DocumentFolderLoader(
    private val viewModel: DocumentsListViewModel,
    private val query: String
) {
    suspend fun load() {
        // A null current folder gives the literal string "null" as parent id.
        val parentId = viewModel.currentFolderState.value?.id.toString()
        val siteId = viewModel.sharedPreferencesManager.isEnabled()
        val folderDocumentsResponseFlag = viewModel.searchDirectory.fetchSection(parentId, query, siteId)

        if (folderDocumentsResponseFlag.isSuccess()) {
            viewModel.loadDocuments(false)

            if (viewModel.currentFolderId.value == -1L) {
                val currentFolderDocuments = (folderDocumentsResponseFlag as Success<*>).result as DocumentResponse
                val documentFolder = viewModel.documentMapper.toDocumentFolder(currentFolderDocuments, true).apply {
                    id = viewModel.currentFolderState.value?.id.toIdString()
                    folderName = viewModel.currentFolderState.value?.folderName
                }
                viewModel.setCurrentFolderId(-2L)
                viewModel.isBackEnabled.emit(documentFolder.documents.isEmpty() && viewModel.folderStack.value.isEmpty())
                viewModel.currentFolder.emit(documentFolder)
                viewModel.folderStack.emit(viewModel.withFolderIfAbsent(viewModel.folderStack.value, documentFolder))
            } else {
                val rootDocuments = (folderDocumentsResponseFlag as Success<*>).result as DocumentResponse
                val rootFolder = viewModel.documentMapper.toDocumentFolder(rootDocuments, false).apply {
                    id = viewModel.currentFolderState.value?.id.toIdString()
                    folderName = viewModel.currentFolderState.value?.folderName
                }
                // The stack is read before the emits below, so the folder is added to the stack as
                // it was before this update.
                val immutableFolderStack = viewModel.folderStack.value

                viewModel.setCurrentFolderId(-2L)
                viewModel.isBackEnabled.emit(false)
                viewModel.currentFolder.emit(rootFolder)
                viewModel.folderStack.emit(viewModel.withFolderIfAbsent(immutableFolderStack, rootFolder))
            }
        } else {
            viewModel.isBackEnabled.emit(viewModel.folderStack.value.isEmpty())
            viewModel.setViewState(isLoading = false, doesViewExist = true, R.string.no_documents_error)
        }
    }
}
