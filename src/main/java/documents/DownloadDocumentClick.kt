package documents

import com.branelor.materials.documents.ui.models.DocumentOptions

/** A row picked in the options sheet: Download the document. */
data class DownloadDocumentClick(val document: DocumentOptions)
