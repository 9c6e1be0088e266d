package app.documents.binding

import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentFolder
import kotlinx.coroutines.flow.FlowCollector

/** Follows the folder stack: system back walks up the folders while there is one to leave. */
class FolderStackCollector(private val fragment: DocumentsFragment) : FlowCollector<List<DocumentFolder>> {
    override suspend fun emit(value: List<DocumentFolder>) {
        fragment.backPressedCallback.isEnabled = value.isNotEmpty()
    }
}
