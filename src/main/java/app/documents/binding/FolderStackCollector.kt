package app.documents.binding

import com.branelor.core.ui.customviews.breadcrumb.BreadCrumb
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbAdapter
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the folder stack: system back walks up the folders while there is one to leave, and the
 * breadcrumb trail shows the stack's folders, home first.
 */
class FolderStackCollector(private val fragment: DocumentsFragment) : FlowCollector<List<DocumentFolder>> {
    override suspend fun emit(value: List<DocumentFolder>) {
        fragment.backPressedCallback.isEnabled = value.isNotEmpty()
        (fragment.binding.breadCrumbView.recycler?.adapter as? BreadCrumbAdapter)
            ?.replaceElements(value.map { BreadCrumb(it.folderName.orEmpty(), it.folderId) })
    }
}
