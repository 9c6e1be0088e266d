/*
 * Jumps back to a folder already in the stack. The stack is cut after that folder, the folder is
 * published as current and the folder id is updated, with -1 for home.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.DocumentFolder
import kotlinx.coroutines.CoroutineScope
import lu.isRootLevel

class FolderSelectionLambda(
    private val viewModel: DocumentsListViewModel,
    private val folder: DocumentFolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val index = viewModel.folderStack.value.indexOf(folder)
        // indexOf returns -1 for a folder not in the stack, and getOrNull(-1) is null, so an
        // unknown folder leaves all state unchanged.
        val selectedFolder = viewModel.folderStack.value.getOrNull(index) ?: return
        // This keeps the selected folder and those before it: stack [A, B, C] with B selected
        // becomes [A, B].
        val newStack = viewModel.folderStack.value.filterIndexed { i, _ -> i <= index }
        viewModel.folderStack.emit(newStack)
        viewModel.currentFolder.emit(selectedFolder)
        // -1 stands for the home folder
        val newFolderId = (if (newStack.isRootLevel()) null else newStack.lastOrNull()?.id) ?: -1L
        viewModel.setCurrentFolderId(newFolderId)
    }
}
