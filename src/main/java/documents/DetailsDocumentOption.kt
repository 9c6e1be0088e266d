package documents

import com.branelor.materials.documents.ui.models.DocumentOptions

/** The preview's options sheet asks to show the document's details. */
class DetailsDocumentOption(val document: DocumentOptions) : DocumentOptionsSource() {
    override fun getDocumentOptions(): DocumentOptions = document
}
