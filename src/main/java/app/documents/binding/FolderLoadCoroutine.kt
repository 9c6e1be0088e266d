package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the fragment's selected folder to the view model.
 */
class FolderLoadCoroutine(
    val fragment: DocumentsFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = fragment.documentsViewModel
        // selectedFolderId is read when the coroutine runs, so it sees the latest folder set by
        // DocumentsUiCallback.
        model.setCurrentFolderId(fragment.selectedFolderId)
    }
}
