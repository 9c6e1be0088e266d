package actions

import com.branelor.materials.documents.ui.models.DocumentOptions

/** Open the document. */
class OpenAction(document: DocumentOptions) : DocumentOptionAction(document)
