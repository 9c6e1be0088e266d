package documentclicks

import actions.ItemClick
import com.branelor.materials.documents.ui.models.DocumentFolder

/** A tap on a folder row: open the folder. */
class OpenDocumentFolder(folder: DocumentFolder) : ItemClick(folder)
