/*
 * Reloads the top-level folder, resetting the folder stack. It runs only when the stack is empty
 * or null, or when a reload is forced. It fetches with no folder id, maps the result as the home
 * folder and publishes it as the new stack root and current folder.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.bralario.R
import kotlinx.coroutines.CoroutineScope
import lu.isEmptyOrNull
import qm.isTrue
import qr.isFailure
import app.flags3.Success

class DocumentsRefreshLambda(
    private val viewModel: DocumentsListViewModel,
    private val forceReload: Boolean,
    private val showProgress: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Without forceReload, a stack that already has folders makes this a no-op, so repeated
        // refreshes don't refetch.
        if (viewModel.folderStack.value.isEmptyOrNull() || forceReload) {
            viewModel.folderStack.emit(listOf())
        } else {
            return
        }
        viewModel.loadDocuments(showProgress)
        // A null id is passed where the single-folder load passes a folder id.
        val response = viewModel.getDirectory.syncClasses(
            null, viewModel.sharedPreferencesManager.isLoggedIn()
        )
        if (response.isFailure()) {
            viewModel.isBackEnabled.emit(viewModel.folderStack.value.isEmpty())
            viewModel.setViewState(
                isEmpty = false,
                isError = true,
                stringResId = R.string.no_documents_error
            )
            return
        }
        val result = (response as Success<*>).result
        val newFolder = viewModel.documentMapper.toDocumentFolder(result, true)
        // Only an empty name becomes "Home"; any other name is kept.
        if (newFolder.folderName?.isEmpty().isTrue()) {
            newFolder.folderName = "Home"
        }
        // -1 is the id used for the home folder, matching FolderSelectionLambda.
        viewModel.setCurrentFolderId(-1)
        // The stack was emptied above, so unless something else emits in between, back is enabled
        // exactly when the home folder has no documents.
        viewModel.isBackEnabled.emit(
            newFolder.documents.isEmpty() && viewModel.folderStack.value.isEmpty()
        )
        viewModel.folderStack.emit(viewModel.withFolderIfAbsent(viewModel.folderStack.value, newFolder))
        viewModel.currentFolder.emit(newFolder)
        // The progress flag is cleared last, after the folder is published.
        viewModel.loadDocuments(showProgress = false)
    }
}
