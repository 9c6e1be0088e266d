/*
 * Opens one folder by id. It shows loading, then fetches the directory for that id with the
 * current login flag. On failure it shows an error state and enables back only when the folder
 * stack is empty. On success it maps the result to a folder, records its id, updates the stack,
 * disables back and publishes the folder.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.bralario.R
import kotlinx.coroutines.CoroutineScope
import qr.isFailure
import app.flags3.Success

class DocumentsLoadLambda(
    private val viewModel: DocumentsListViewModel,
    private val folderId: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadDocuments()
        val response = viewModel.getDirectory.syncClasses(folderId.toString(), viewModel.sharedPreferencesManager.isLoggedIn())
        // The failure path returns early, so none of the folder state below changes when the fetch
        // fails.
        if (response.isFailure()) {
            viewModel.setViewState(
                isEmpty = false,
                isError = true,
                stringResId = R.string.cant_load_now
            )
            viewModel.isBackEnabled.emit(viewModel.folderStack.value.isEmpty())
            return
        }
        viewModel.loadDocuments(false, 0)
        val currentFolder = viewModel.folderStack.value
        // The cast assumes every non-failure response is a Success; any other type would throw
        // here.
        val result = (response as Success<*>).result
        val newFolder = viewModel.documentMapper.toDocumentFolder(result, isHome = false)
        viewModel.setCurrentFolderId(newFolder.id)
        // The stack is emitted before currentFolder, so a collector of currentFolder can already
        // read the updated stack.
        viewModel.folderStack.emit(viewModel.withFolderIfAbsent(currentFolder, newFolder))
        viewModel.isBackEnabled.emit(false)
        viewModel.currentFolder.emit(newFolder)
    }
}
