/*
 * Routes a click on a document file row to the shared callback as one event, chosen by the fixed
 * action code given at construction.
 */
package app.documents.adapter

import android.view.View
import com.branelor.materials.documents.ui.models.DocumentFile
import app.documents.binding.DocumentsUiCallback
import events.DocumentFileOpened
import events.DocumentFileSelected

class DocumentClickHandler(
    private val listener: DocumentsUiCallback,
    private val file: DocumentFile,
    private val action: Int
) : View.OnClickListener {

    // 0: the action button was clicked, otherwise the whole item
    override fun onClick(v: View) = when (action) {
        // Only exactly 0 selects; any other code, such as the 1 used for the whole row, opens the
        // file.
        0 -> listener(DocumentFileSelected(file))
        else -> listener(DocumentFileOpened(file))
    }
}
