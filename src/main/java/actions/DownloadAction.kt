package actions

import com.branelor.materials.documents.ui.models.DocumentOptions

/** Download the document. */
class DownloadAction(document: DocumentOptions) : DocumentOptionAction(document)
