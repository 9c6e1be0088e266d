/*
 * Shows document attachments in a RecyclerView. onCreateViewHolder inflates
 * document_attachment_list_item through data binding and wraps it in a
 * DocumentAttachmentViewHolder that holds a reference back to this adapter. onBindViewHolder puts
 * the AttachmentUI for that position into the binding and sets click handlers on the content area
 * and the remove button. The DocumentAttachmentClickListener handlers reach the caller's
 * AttachmentActionListener through that adapter reference.
 */
package app.attachments2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentUI
import app.login.session.BaseListAdapter
import app.ui.adapters.ItemDiffCallback
import app.bralario.binding.DocumentAttachmentItemBinding
import com.branelor.bralario.R

class DocumentAttachmentAdapter(
    val listener: AttachmentActionListener
) : BaseListAdapter<AttachmentUI, RecyclerView.ViewHolder>(DIFF_CALLBACK, 1) {

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<AttachmentUI>(12)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder below, and any other holder
        // type throws ClassCastException.
        with(holder as DocumentAttachmentViewHolder) {
            val attachment = getItem(position)
            binding.attachment = attachment
            // Kind 0 opens the attachment and kind 1 removes it, and new listeners are set on
            // every bind so a recycled holder acts on its current item.
            binding.contentView.setOnClickListener(
                DocumentAttachmentClickListener(adapter, attachment, 0)
            )
            binding.removeButton.setOnClickListener(
                DocumentAttachmentClickListener(adapter, attachment, 1)
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = DataBindingUtil.inflate<DocumentAttachmentItemBinding>(
            inflater,
            R.layout.document_attachment_list_item,
            parent,
            false
        )

        return DocumentAttachmentViewHolder(this, binding)
    }
}
