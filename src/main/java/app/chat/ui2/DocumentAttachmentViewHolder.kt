/*
 * Binds one document attachment row. It fills the layout from the attachment, shows the file name,
 * hides the timestamp, and wires the action and more buttons back to the adapter. Rows on the END
 * side get the purple card and no action button. The flag icon shows only when the parent message
 * is flagged and its flag details report it visible to the current room's user.
 */
package app.chat.ui2

import android.view.View
import androidx.core.content.ContextCompat
import app.attachment.AttachmentUI
import app.ui.adapters.ClickDispatcher
import app.bralario.binding.DocumentAttachmentBinding
import com.branelor.bralario.R
import recycler.ViewHolderBase

class DocumentAttachmentViewHolder(
    val adapter: MessagesThreadAttachmentsAdapter,
    val binding: DocumentAttachmentBinding
) : ViewHolderBase(binding.root) {
    fun bind(attachment: AttachmentUI) {
        with(binding) {
            with(binding) {
                setAttachment(attachment)
            }
            timestamp.visibility = View.GONE
            fileName.text = attachment.fileName
            // Passes action code 1 here; audio rows pass 0, and image rows pass 2 and 3.
            attachmentAction.setOnClickListener(
                AttachmentActionClickListener(
                    adapter,
                    attachment,
                    1
                )
            )
            if (adapter.gravity == AttachmentPosition.END) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.purple20))
                attachmentAction.visibility = View.GONE
            }
            moreButton.setOnClickListener(ClickDispatcher(6, adapter, this@DocumentAttachmentViewHolder))
            ivFlaggedIcon.visibility =
                if (adapter.message.isFlagged && adapter.message.flagDetails.isFlagVisible(adapter.viewModel.currentRoom.userId)) View.VISIBLE else View.GONE

        }
    }

    companion object {
        /** A row starts unflagged: its flag icon stays hidden until bind finds an open flag. */
        const val defaultFlag = false
    }
}
