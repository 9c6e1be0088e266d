package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun DocumentsFlowCollector(fragment: DocumentsFragment) {
    // Suspends for as long as this call does; launch it from a coroutine.
    com.bumptech.glide.c_2.t(fragment.getDocumentsViewModel().currentFolderId, BreadcrumbLogAction(2, null))
}
