/*
 * Binds one folder row: a row tap goes through ClickDispatcher, and the action button, when shown,
 * sends DocumentFolderSelected to the shared callback.
 */
package app.documents.adapter

import com.branelor.materials.documents.ui.models.DocumentFolder
import databinding.DocumentsFolderItemBinding
import app.documents.binding.DocumentsUiCallback
import events.DocumentFolderSelected
import recycler.ViewHolderBase
import android.view.View
import app.ui.adapters.ClickDispatcher

class DocumentFolderViewHolder(
    val binding: DocumentsFolderItemBinding
) : ViewHolderBase(binding.root) {

    fun bindFolder(folder: DocumentFolder, documentClickListener: DocumentsUiCallback, actionsEnabled: Boolean) {
        binding.folder = folder
        // A tap on the row opens the folder (OpenDocumentFolder, an ItemClick).
        binding.root.setOnClickListener(ClickDispatcher(12, documentClickListener, folder))

        // The button appears only for folders flagged childFile or rootDirectory; INVISIBLE rather
        // than GONE keeps its space, so row layouts stay the same width.
        if (actionsEnabled) {
            binding.btnAction.visibility =
                if (folder.childFile || folder.rootDirectory) View.VISIBLE else View.INVISIBLE
            binding.btnAction.setOnClickListener {
                documentClickListener(DocumentFolderSelected(folder))
            }
        } else {
            // Set explicitly because a recycled view may still be VISIBLE from binding an earlier
            // folder.
            binding.btnAction.visibility = View.INVISIBLE
        }
        binding.executePendingBindings()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
