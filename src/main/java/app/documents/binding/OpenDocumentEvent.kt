package app.documents.binding

import com.branelor.materials.documents.ui.models.DocumentOptions

/** Asks the documents screen to open a document (preview) or a folder. */
data class OpenDocumentEvent(val options: DocumentOptions)
