/*
 * Refreshes the documents list whenever the selected class changes. collectLatest cancels an
 * unfinished refresh as soon as a newer class arrives.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsListViewModel
import app.rooms.classes.RoomsClassesViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun DocumentsListLoader(
    classesViewModel: RoomsClassesViewModel,
    viewModel: DocumentsListViewModel
) {
    classesViewModel.selectedClassHolder.collectLatest(DocumentsListRefreshCoroutine(viewModel, null) as suspend (Any?) -> Unit)
}
