/*
 * Binds one audio attachment row of a message thread. It fills the layout from the attachment,
 * hides the timestamp, styles the card by the adapter's side, and wires the options, more, seek
 * and play controls. Each listener gets the adapter, so it can reach the shared player, the view
 * model and the message. The seek and play listeners also get this holder, so they can reach this
 * row's views.
 */
package app.chat.ui2

import android.view.View
import androidx.core.content.ContextCompat
import app.attachment.AttachmentUI
import app.ui.adapters.ClickDispatcher
import app.bralario.binding.AudioAttachmentBinding
import com.branelor.bralario.R
import recycler.ViewHolderBase

class AudioAttachmentViewHolder(
    val adapter: MessagesThreadAttachmentsAdapter,
    val binding: AudioAttachmentBinding
) : ViewHolderBase(binding.root) {
    fun bind(attachment: AttachmentUI) {
        with(binding) {
            with(binding) {
                setAttachment(attachment)
            }
            timestamp.visibility = View.GONE
            optionsButton.setOnClickListener(
                AttachmentActionClickListener(
                    adapter,
                    attachment,
                    0
                )
            )
            // gravity is a fixed property of the adapter, so every row of one message takes the
            // same branch. Sent-side (END) rows get the purple card and lose the options button.
            if (adapter.gravity == AttachmentPosition.END) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.purple20))
                optionsButton.visibility = View.GONE
            }
            moreButton.setOnClickListener(ClickDispatcher(5, adapter, this@AudioAttachmentViewHolder))
            ivFlaggedIcon.visibility =
                if (adapter.message.isFlagged && adapter.message.flagDetails.isFlagVisible(adapter.viewModel.currentRoom.userId)) View.VISIBLE else View.GONE

            audioSeekBar.setOnSeekBarChangeListener(
                AudioSeekListener(adapter, this@AudioAttachmentViewHolder)
            )

            // A new listener is built on every bind and captures the current attachment, so a
            // recycled row plays the file it now shows, not its earlier one.
            audioPlayButton.setOnCheckedChangeListener(
                AudioPlayToggleListener(
                    attachment,
                    adapter,
                    this@AudioAttachmentViewHolder
                )
            )
        }
    }

    companion object {
        /** A row starts unflagged: its flag icon stays hidden until bind finds an open flag. */
        const val defaultFlag = false
    }
}
