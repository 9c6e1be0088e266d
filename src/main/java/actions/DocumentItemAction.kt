package actions

import com.branelor.materials.documents.ui.models.Document

/** A tap on a row of the documents list, for [item]. */
abstract class DocumentItemAction(val item: Document)
