package app.documents.binding

/** Asks the documents screen to show a document's details. */
data class DocumentDetailsEvent(val documentId: String)
