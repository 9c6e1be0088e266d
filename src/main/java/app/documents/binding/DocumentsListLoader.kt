package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsListViewModel
import app.rooms.classes.RoomsClassesViewModel

suspend fun DocumentsListLoader(
    classesViewModel: RoomsClassesViewModel,
    viewModel: DocumentsListViewModel
) {
    // Suspends for as long as this call does; launch it from a coroutine.
    com.bumptech.glide.c_2.t(classesViewModel.selectedClassHolder, DocumentsListRefreshCoroutine(viewModel, null))
}
