/*
 * Collects the view model's folder stack state into a FolderStackCollector for the fragment.
 */
package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun DocumentsErrorCollector(fragment: DocumentsFragment) {
    fragment.getDocumentsViewModel().folderStackState.collect(FolderStackCollector(fragment))
}
