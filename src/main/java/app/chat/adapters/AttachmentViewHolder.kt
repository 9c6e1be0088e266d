/*
 * Holds an attachment row's binding and the listener that AttachmentListAdapter calls on row and
 * download clicks.
 */
package app.chat.adapters

import app.attachments2.AttachmentActionListener
import app.chat.binding.AttachmentsListItemBinding
import recyclerbase.LifecycleViewHolder

class AttachmentViewHolder(
    val binding: AttachmentsListItemBinding,
    val listener: AttachmentActionListener
) : LifecycleViewHolder(binding) {

    companion object {
        const val TYPE_ATTACHMENT = 0
    }
}
