package actions

import com.branelor.materials.documents.ui.models.Document

/** The row's options button: opens the options sheet. */
open class MoreOptionsClick(item: Document) : DocumentItemAction(item)
