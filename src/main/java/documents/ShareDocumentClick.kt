package documents

import com.branelor.materials.documents.ui.models.DocumentOptions

/** A row picked in the options sheet: Share the document. */
data class ShareDocumentClick(val document: DocumentOptions)
