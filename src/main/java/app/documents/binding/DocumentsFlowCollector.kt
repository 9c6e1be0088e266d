/*
 * Collects current folder ids with collectLatest, so each newer id cancels handling of the
 * previous one.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun DocumentsFlowCollector(fragment: DocumentsFragment) {
    fragment.getDocumentsViewModel().currentFolderId.collectLatest(BreadcrumbLogAction())
}
