package documents

import com.branelor.materials.documents.ui.models.DocumentOptions

/** A row picked in the options sheet: Delete the document. */
data class DeleteDocumentClick(val document: DocumentOptions)
