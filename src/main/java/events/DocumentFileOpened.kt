package events

import actions.ItemClick
import com.branelor.materials.documents.ui.models.DocumentFile

/** A tap on a document row: open the file. */
class DocumentFileOpened(file: DocumentFile) : ItemClick(file)
