package events

import actions.MoreOptionsClick
import com.branelor.materials.documents.ui.models.DocumentFolder

/** A tap on a folder row's action button: show the folder's options. */
class DocumentFolderSelected(folder: DocumentFolder) : MoreOptionsClick(folder)
