/*
 * Lists the attachments of one message in a thread, choosing an image, document or audio row by
 * attachment kind. The layout id serves as the view type, so getItemViewType and
 * onCreateViewHolder must agree on it. Image rows are bound here. Document and audio rows bind
 * themselves and reach back through the adapter for the message, its side, the view model, the
 * audio player and the audioStatus of the playing row.
 */
package app.chat.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.attachment.AttachmentUI
import app.attachments2.AttachmentActionListener
import app.audio.AudioPlayer
import app.core.coroutines.DimensionUtils
import app.login.session.BaseListAdapter
import app.login.session.HolderBlock
import app.ui.adapters.ClickDispatcher
import app.ui.adapters.ItemDiffCallback
import app.bralario.binding.AudioAttachmentBinding
import app.bralario.binding.DocumentAttachmentBinding
import app.bralario.binding.MessageOptionsBinding
import androidx.constraintlayout.widget.ConstraintSet as BlockReceiver
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import com.branelor.bralario.R
import app.chat.ui2.AudioRowStatus as k3_2
import recycler.ViewHolderBase

/**
 * Every row reads the same message, gravity and player, so the flag icon follows the message, not
 * the single attachment.
 */
class MessagesThreadAttachmentsAdapter(
    val viewModel: MessagesThreadViewModel,
    val message: MessageUI,
    val gravity: AttachmentPosition,
    val listener: AttachmentActionListener,
    val playerAdapter: AudioPlayer,
    val audioStatus: k3_2
) : BaseListAdapter<AttachmentUI, ViewHolderBase>(diffCallback, 1) {
    companion object {
        /**
         * Held in the companion, so one diff callback and one placeholder height serve every
         * adapter. The height is worked out once, when the companion first loads.
         */
        val diffCallback = ItemDiffCallback<AttachmentUI>(11)
        val placeholderHeight = DimensionUtils.dp(122)
    }

    /**
     * Kinds other than IMAGE, FILE and AUDIO fall back to the document layout, so they show as
     * document rows.
     */
    override fun getItemViewType(position: Int) = when (getItem(position).icon) {
        app.attachment.AttachmentKind.IMAGE -> R.layout.message_image_attachment_list_item
        app.attachment.AttachmentKind.FILE -> R.layout.message_document_attachment_list_item
        app.attachment.AttachmentKind.AUDIO -> R.layout.message_audio_attachment_list_item
        else -> R.layout.message_document_attachment_list_item
    }

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        val attachment = getItem(position)
        when (holder) {
            is ImageAttachmentViewHolder -> {
                with(holder) {
                    // Sent-side (END) rows run HolderBlock with a new ConstraintSet, imported here
                    // as BlockReceiver; other rows skip it.
                    if (adapter.gravity == AttachmentPosition.END) {
                        HolderBlock(15, holder).invoke(BlockReceiver())
                    }
                    // Visible only when the message is flagged and its flag details report the
                    // flag visible to the current room's user. Otherwise it is GONE, so a recycled
                    // row never keeps an old icon.
                    binding.ivFlaggedIcon.visibility =
                        if (adapter.message.isFlagged && adapter.message.flagDetails.isFlagVisible(adapter.viewModel.currentRoom.userId)) View.VISIBLE else View.GONE
                    binding.timestamp.visibility = View.GONE
                    // Gives the flag icon zero width and a bottom edge at placeholderHeight until
                    // its parent lays it out again.
                    binding.flaggedIcon.layout(0,0,0, placeholderHeight)
                    with(binding) {
                        setAttachment(attachment)
                    }
                    binding.bOptionsSent.visibility = View.GONE
                    binding.flaggedIcon.setOnClickListener(ClickDispatcher(7, adapter, holder))
                    binding.optionsButton.setOnClickListener(
                        AttachmentActionClickListener(
                            adapter,
                            attachment,
                            2
                        )
                    )
                    binding.bOptionsSent.setOnClickListener(
                        AttachmentActionClickListener(
                            adapter,
                            attachment,
                            3
                        )
                    )
                }
            }
            is DocumentAttachmentViewHolder -> holder.bind(attachment)
            is AudioAttachmentViewHolder -> holder.bind(attachment)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        // Maps each layout id from getItemViewType to its holder, inflated without attaching to
        // the parent, as RecyclerView requires. Any other id builds an image row.
        return when (viewType) {
            R.layout.message_image_attachment_list_item -> ImageAttachmentViewHolder(
                this,
                MessageOptionsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            R.layout.message_document_attachment_list_item -> DocumentAttachmentViewHolder(
                this,
                DocumentAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            R.layout.message_audio_attachment_list_item -> AudioAttachmentViewHolder(
                this,
                AudioAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> ImageAttachmentViewHolder(
                this,
                MessageOptionsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}

/**
 * The audio row that is playing, shared by all rows of a thread: [B] is its play toggle and [C]
 * its attachment, so starting another row can uncheck it. The two ints are the fragment's
 * creation arguments and are only kept.
 */
class AudioRowStatus(val kind: Int = 0, val flags: Int = 0) {
    /**
     * Stored as Any?. The play toggle listener casts B to ToggleButton? and C to AttachmentUI?
     * with as, so a value of another type throws ClassCastException there.
     */
    var B: Any? = null
    var C: Any? = null
}
