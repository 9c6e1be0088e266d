package actions

import com.branelor.materials.documents.ui.models.DocumentOptions

/** Show the document's details. */
class DetailsAction(document: DocumentOptions) : DocumentOptionAction(document)
