/*
 * Shows a mixed list of document files and folders, using each item's layout id as its view type
 * so onCreateViewHolder inflates the matching binding and onBindViewHolder passes the item to the
 * matching holder. Both bindings get the list view model, and every row reports clicks through the
 * one callback given at construction.
 */
package app.documents.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.login.session.BaseListAdapter
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.bralario.R
import databinding.DocumentsFileItemBinding
import databinding.DocumentsFolderItemBinding
import app.documents.binding.DocumentsUiCallback
import recycler.ViewHolderBase

class DocumentsAdapter(
    private val viewModel: DocumentsListViewModel,
    private val documentClickListener: DocumentsUiCallback
) : BaseListAdapter<Document, ViewHolderBase>(DIFF_CALLBACK, 1) {

    /**
     * Read once when the adapter is built, so folder rows see a later change to this preference
     * only in a new adapter.
     */
    private val actionsEnabled = viewModel.sharedPreferencesManager.areActionsEnabled()

    /**
     * Layout resource ids double as view types; any item that is not a DocumentFile gets the
     * folder layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DocumentFile -> R.layout.documents_file_item
        else -> R.layout.documents_folder_item
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolderBase = if (viewType == R.layout.documents_file_item) {
        val binding = DocumentsFileItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).apply {
            viewModel = this@DocumentsAdapter.viewModel
        }
        DocumentFileViewHolder(binding)
    } else {
        val binding = DocumentsFolderItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).apply {
            viewModel = this@DocumentsAdapter.viewModel
        }
        DocumentFolderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        when (holder) {
            is DocumentFileViewHolder -> holder.bindFile(
                getItem(position) as DocumentFile, documentClickListener
            )
            is DocumentFolderViewHolder -> holder.bindFolder(
                getItem(position) as DocumentFolder, documentClickListener, actionsEnabled
            )
        }
    }

    companion object {
        /**
         * Items are matched by equals for both identity and contents, so an item whose data
         * changed counts as removed and re-added, not updated in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Document>() {
            override fun areItemsTheSame(oldItem: Document, newItem: Document): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Document, newItem: Document): Boolean =
                oldItem == newItem
        }
    }
}
