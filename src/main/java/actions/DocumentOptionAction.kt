package actions

import com.branelor.materials.documents.ui.models.DocumentOptions

/** An option picked in a document's options sheet, for [document]. */
sealed class DocumentOptionAction(val document: DocumentOptions)
