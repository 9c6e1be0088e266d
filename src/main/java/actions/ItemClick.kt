package actions

import com.branelor.materials.documents.ui.models.Document

/** The row itself: opens the file or folder. */
open class ItemClick(item: Document) : DocumentItemAction(item)
