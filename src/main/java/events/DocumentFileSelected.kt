package events

import actions.MoreOptionsClick
import com.branelor.materials.documents.ui.models.DocumentFile

/** A tap on a document row's action button: show the file's options. */
class DocumentFileSelected(file: DocumentFile) : MoreOptionsClick(file)
