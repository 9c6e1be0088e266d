/*
 * Binds one file row and wires its action button and whole row to the shared callback as select
 * and open clicks.
 */
package app.documents.adapter

import com.branelor.materials.documents.ui.models.DocumentFile
import databinding.DocumentsFileItemBinding
import app.documents.binding.DocumentsUiCallback
import recycler.ViewHolderBase

class DocumentFileViewHolder(val binding: DocumentsFileItemBinding) :
    ViewHolderBase(binding.root) {

    fun bindFile(file: DocumentFile, documentClickListener: DocumentsUiCallback) {
        binding.file = file

        binding.btnAction.setOnClickListener(DocumentClickHandler(documentClickListener, file, 0))

        binding.root.setOnClickListener(DocumentClickHandler(documentClickListener, file, 1))

        // Applies pending binding changes now, so a recycled row shows the new file before it is
        // drawn.
        binding.executePendingBindings()
    }
}
