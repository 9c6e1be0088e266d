package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsListViewModel
import kotlinx.coroutines.CoroutineScope

/** Searches the current folder for [query] and shows the result as a folder. */
class SearchDocumentsCoroutine(
    private val viewModel: DocumentsListViewModel,
    private val query: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DocumentFolderLoader(viewModel, query).load()
    }
}
