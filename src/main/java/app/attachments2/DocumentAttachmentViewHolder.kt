/*
 * Pairs a document attachment row's binding with its adapter, through which click listeners reach
 * the action listener.
 */
package app.attachments2

import androidx.recyclerview.widget.RecyclerView
import app.bralario.binding.DocumentAttachmentItemBinding

class DocumentAttachmentViewHolder(
    val adapter: DocumentAttachmentAdapter,
    val binding: DocumentAttachmentItemBinding
) : RecyclerView.ViewHolder(binding.root)
