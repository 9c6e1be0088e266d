package documents

import com.branelor.materials.documents.ui.models.DocumentOptions

/** The preview's options sheet asks to download the document. */
class DownloadDocumentOption(val document: DocumentOptions) : DocumentOptionsSource() {
    override fun getDocumentOptions(): DocumentOptions = document
}
