/*
 * Binds a paged chat thread to a RecyclerView, with one row layout for each kind of message:
 * received, sent, hidden received, hidden sent, and the unread separator. getItemViewType picks a
 * layout from the item's type, sender and visibility. onCreateViewHolder inflates that layout into
 * a matching holder, and onBindViewHolder fills it from the same MessageUI. Both sent and received
 * rows build a fresh MessagesThreadAttachmentsAdapter for their attachments and pass along the
 * listener, playerAdapter and audioHolder given to this adapter. viewModel supplies the current
 * user, the current thread's settings and the feature flags that several bind steps check.
 */
package app.chat.adapters

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments2.AttachmentActionListener
import app.audio.AudioPlayer
import model.MessageType
import app.chat.ui.MessagesThreadCallback
import app.chat.ui.ViewClickListener
import app.chat.ui2.AttachmentPosition
import app.chat.ui2.MessagesThreadAttachmentsAdapter
import app.chat.ui2.SpacingItemDecoration
import app.dates.formatDate
import app.dates.formatTime
import app.extensions.orFalse
import app.imageloading.loadAvatar
import app.theme.getThemeColor
import app.ui.adapters.ItemDiffCallback
import app.bralario.binding.MessageFabBinding
import app.bralario.binding.ReceivedFlaggedItemBinding
import app.bralario.binding.ReceivedMessageItemBinding
import app.bralario.binding.SentMessageItemBinding
import app.bralario.binding.UnreadSeparatorItemBinding
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.bralario.R
import androidx.appcompat.content.res.AppCompatResources
import app.chat.ui2.AudioRowStatus as k3_2

/**
 * The constructor values are public so that holders and click listeners holding this adapter can
 * reach viewModel, listener, playerAdapter and audioHolder, and so that nested attachment adapters
 * receive the same instances.
 */
class MessagesThreadAdapter(
    val viewModel: MessagesThreadViewModel,
    val listener: AttachmentActionListener,
    val onMessageOptionsClicked: MessagesThreadCallback,
    val playerAdapter: AudioPlayer,
    val audioHolder: k3_2,
) : PagingDataAdapter<MessageUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Turns a type constant from getItemViewType into its holder, so the two methods must agree on
     * the constant values in the companion object.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch inflates with attachToRoot false because RecyclerView attaches the row
        // itself. The message and receipt holders also receive this adapter so their bind code and
        // listeners can reach viewModel.
        return when (viewType) {
            TYPE_RECEIVED -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    ReceivedMessageItemBinding.inflate(inflater, parent, false)

                MessageViewHolder(this, binding)
            }
            TYPE_SENT -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    SentMessageItemBinding.inflate(inflater, parent, false)

                ReceiptViewHolder(this, binding)
            }
            TYPE_RECEIVED_VISIBLE_FLAGGED -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    ReceivedFlaggedItemBinding.inflate(inflater, parent, false)

                DetailsViewHolder(binding)
            }
            TYPE_SENT_VISIBLE_FLAGGED -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding =
                    MessageFabBinding.inflate(inflater, parent, false)

                ThreadViewHolder(binding)
            }
            // The separator holder wraps only the root view, and onBindViewHolder has no branch
            // for it, so separators show their static layout unchanged.
            TYPE_UNREAD_SEPARATOR -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = UnreadSeparatorItemBinding.inflate(inflater, parent, false)

                ItemViewHolder(binding.root)
            }
            else -> {
                // Reached for any viewType outside the five constants, including 2, which no
                // constant uses.
                throw IllegalStateException()
            }
        }
    }

    /**
     * Dispatches on the holder's class, not on the view type. Every branch reads the item again
     * with getItem and does nothing when it is a null placeholder. Holders are recycled, so each
     * branch sets visibility explicitly on each view it manages rather than relying on layout
     * defaults.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewHolder) {
            is MessageViewHolder -> {
                val entity = getItem(position)
                val view = viewHolder.binding
                if (entity != null) {
                    view.ivAvatar.contentDescription = entity.createdBy.fullName
                    view.ivAvatar.loadAvatar(entity.createdBy.avatarUrl,
                        entity.createdBy.fullName,
                        null,
                        entity.createdBy.placeHolderBackgroundColor,
                        entity.createdBy.placeHolderFontColor)
                    view.senderName.text = entity.createdBy.fullName
                    view.senderName.contentDescription = entity.createdBy.fullName
                    // The attribution view shows only for a translated message while the
                    // "rooms-messages-translations" flag is off.
                    view.googleAttribution.isVisible = entity.isTranslated && !viewModel.flagManager.isEnabled("rooms-messages-translations")
                    view.rvAttachments.isVisible = entity.messageAttachments.isNotEmpty()
                    // The thread's translateMessages setting picks which body getBody returns. A
                    // missing current thread or a null setting becomes false through orFalse.
                    view.messageText.text =
                        entity.getBody(viewModel.currentThread.value?.translateMessages.orFalse())
                    view.messageText.contentDescription = view.messageText.text
                    view.broadcastIndicator.isVisible = entity.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                    view.broadcastIndicatorImage.isVisible = entity.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                    // The relative time text is filled in even though it stays hidden here, as are
                    // the divider and the info button below.
                    view.timeAgo.isVisible = false
                    view.timeAgo.text = entity.createdAt
                    view.timeAgo.contentDescription = entity.createdAt
                    view.broadcastDivider.isVisible = false
                    view.bInfo.isVisible = false
                    // The time a tap reveals (the options button's reveal).
                    view.timestamp.text = "${entity.createdAt.formatDate()} ${entity.createdAt.formatTime()}"

                    // The hidden info button and the options button get listeners built with the
                    // same code, 0, so both lead to the same handling of this message.
                    view.bInfo.setOnClickListener(
                        MessageClickListener(this, entity, 0)
                    )
                    // The options that the options button reveals open the message's options sheet.
                    view.bOptions.setOnClickListener(MessageClickListener(this, entity, 0))

                    // In group chats the avatar is only shown on the last message of a run by the same sender
                    if (viewHolder.adapterPosition + 1 < snapshot().size) {
                        // For example, if positions 3 and 4 come from user A and position 5 from
                        // user B in a group chat, row 3 gets INVISIBLE and row 4 gets VISIBLE.
                        // INVISIBLE keeps the avatar's space so the bubbles stay aligned. The
                        // check is skipped when this is the final item of the snapshot.
                        view.ivAvatar.visibility =
                            if (!viewModel.currentThread.value?.isGroupChat.orFalse()) {
                                View.GONE
                            } else if (getItem(
                                    viewHolder.adapterPosition + 1
                                )?.createdBy?.id != entity.createdBy.id
                            ) {
                                View.VISIBLE
                            } else {
                                View.INVISIBLE
                            }
                    }

                    // A new attachments adapter and spacing decoration are built for each bind.
                    // AttachmentPosition.START is used for received messages, and END is used in
                    // the sent branch.
                    if (entity.messageAttachments.isNotEmpty()) {
                        val itemDecoration = SpacingItemDecoration()
                        val attachmentsAdapter: MessagesThreadAttachmentsAdapter =
                            MessagesThreadAttachmentsAdapter(
                                viewModel,
                                entity,
                                AttachmentPosition.START,
                                listener,
                                playerAdapter,
                                audioHolder
                            )
                        view.rvAttachments.apply {
                            addItemDecoration(itemDecoration)
                            adapter = attachmentsAdapter
                        }
                        attachmentsAdapter.submitList(entity.messageAttachments)
                    }

                    // Resolving colorSecondary with resolveRefs set to true leaves the final
                    // colour in typedValue.data, which the default message card uses below.
                    val typedValue = TypedValue()
                    view.root.context.theme.resolveAttribute(
                        R.attr.colorSecondary,
                        typedValue, true
                    )
                    // A message with only whitespace, such as an attachment-only one, hides the
                    // text card but can still show attachments.
                    view.card.isVisible = entity.content.trim().isNotEmpty()

                    // Default messages get the theme colour. Broadcasts and messages with a note
                    // association get white plus the card_broadcast drawable, which replaces the
                    // card's background. Any other type leaves the card's colour as it was.
                    when {
                        entity.messageType == MessageType.MESSAGE_TYPE_DEFAULT -> {

                            view.card.setCardBackgroundColor(typedValue.data)
                        }
                        entity.messageType == MessageType.MESSAGE_TYPE_BROADCAST || entity.associationUI is AssociationUI.PbisNoteUI -> {

                            view.card.setCardBackgroundColor(
                                view.card.context.getColor(
                                    R.color.primaryWhite
                                )
                            )

                            view.card.background =
                                AppCompatResources.getDrawable(view.card.context, R.drawable.card_broadcast)
                        }
                    }

                    // The note card and its text are set only for a note association, whose note
                    // string is read through a cast after the is-check.
                    view.noteCard.isVisible = entity.associationUI is AssociationUI.PbisNoteUI

                    if (entity.associationUI is AssociationUI.PbisNoteUI) {
                        view.noteCard.setCardBackgroundColor(view.noteCard.context.getColor(R.color.primaryWhite))
                        view.noteText.text = (entity.associationUI as AssociationUI.PbisNoteUI).note
                    }

                    // The flag icon needs both the isFlagged field and flagDetails allowing the
                    // current room user to see it.
                    view.ivFlaggedIcon.isVisible =
                            entity.isFlagged &&
                                    entity.flagDetails.isFlagVisible(viewModel.currentRoom.userId)

                    // The resolution line formats resolvedAt into date and time placeholders of
                    // the flagged_message_visible_resolved_at string and shows it only when
                    // flagDetails allows the current user to see it.
                    if (entity.flagDetails.isResolutionVisible(viewModel.currentRoom.userId)) {
                        view.flagResolvedText.isVisible = true
                        view.flagResolvedText.text = String.format(view.root.context.getString(R.string.flagged_message_visible_resolved_at),
                            entity.flagDetails.resolvedAt.formatDate(), entity.flagDetails.resolvedAt.formatTime())
                    } else {
                        view.flagResolvedText.isVisible = false
                    }
                }
            }
            is ReceiptViewHolder -> {
                val entity = getItem(position)
                if (entity != null) {
                    val view = viewHolder.binding
                    // Sent rows show the trimmed content directly and do not go through getBody,
                    // so no translation choice applies here.
                    view.contentText.text = entity.content.trim()
                    // The time a tap on the bubble reveals.
                    view.timestamp.text = "${entity.createdAt.formatDate()} ${entity.createdAt.formatTime()}"

                    // Seen receipts depend on the "rooms-messages-seen-receipts" flag. markAsRead
                    // picks the seen or the sent checkmark. When the flag is off, the indicator's
                    // visibility is left untouched.
                    if (viewHolder.adapter.viewModel.flagManager.isEnabled("rooms-messages-seen-receipts")) {
                        if (entity.markAsRead) {
                            view.seenIndicator.setBackgroundResource(R.drawable.ic_seen_checkmark)
                        } else {
                            view.seenIndicator.setBackgroundResource(R.drawable.ic_sent_checkmark)
                        }
                        // Only the row at adapter position 0 shows the receipt, and the same holds
                        // for the relative time below.
                        view.seenIndicator.isVisible = viewHolder.adapterPosition == 0
                    }

                    // Status 2 marks a message that failed to send, status 1 one that is still sending
                    view.ivMessageFailed.apply {
                        // Starting a delayed ChangeBounds transition on the parent before changing
                        // visibility animates the siblings' movement when the failure icon appears
                        // or disappears.
                        TransitionManager.beginDelayedTransition(this.parent as ViewGroup, ChangeBounds())
                        isVisible = entity.status == 2
                    }

                    view.timeAgo.isVisible = viewHolder.adapterPosition == 0
                    view.timeAgo.contentDescription = entity.createdAt
                    view.timeAgo.text = entity.createdAt

                    // The assignment view shows only for an assignment association with a
                    // non-empty id. Its listener passes code 1, and every other association hides
                    // the view.
                    view.assignmentView.apply {
                        when (entity.associationUI) {
                            is AssociationUI.AssignmentUI -> {
                                isVisible = (entity.associationUI as AssociationUI.AssignmentUI).id.isNotEmpty()
                                setOnClickListener(
                                    MessageClickListener(viewHolder.adapter, entity, 1)
                                )
                            }
                            else -> {
                                isVisible = false
                            }
                        }
                    }

                    view.statusText.apply {
                        // For example, status 1 shows the "sending" label in colorOnSurface with
                        // no icon. Status 2 shows "tap to send again" in colorError with
                        // ic_warning_16 at the start. Any other status hides the label.
                        if (entity.status == 1 || entity.status == 2) {
                            isVisible = true

                            setTextColor(
                                if (entity.status == 2) this.context.getThemeColor(R.attr.colorError) else this.context.getThemeColor(
                                    R.attr.colorOnSurface
                                )
                            )
                            this.text =
                                if (entity.status == 2) this.context.getString(R.string.tap_to_send_again_label) else this.context.getString(
                                    R.string.sending
                                )

                            this.setCompoundDrawablesWithIntrinsicBounds(
                                if (entity.status == 2) ContextCompat.getDrawable(
                                    this.context,
                                    R.drawable.ic_warning_16
                                ) else null,
                                null, null, null
                            )
                        } else {
                            isVisible = false
                        }

                        // The listener with code 2 is attached whatever the status, but the label
                        // can only be tapped while it is visible.
                        setOnClickListener(
                            MessageClickListener(viewHolder.adapter, entity, 2)
                        )
                    }

                    view.card.apply {

                        isVisible = entity.content.trim().isNotEmpty()

                        // Tapping the bubble goes through ViewClickListener with code 1, the
                        // holder and the adapter. Broadcast bubbles then get the same white
                        // card_broadcast styling as received ones.
                        setOnClickListener(
                            ViewClickListener(1, entity, viewHolder, viewHolder.adapter)
                        )

                        if (entity.messageType == MessageType.MESSAGE_TYPE_BROADCAST) {
                            setCardBackgroundColor(this.context.getColor(R.color.primaryWhite))
                            background = AppCompatResources.getDrawable(this.context, R.drawable.card_broadcast)
                        }
                    }

                    view.noteCard.isVisible = entity.associationUI is AssociationUI.PbisNoteUI

                    if (entity.associationUI is AssociationUI.PbisNoteUI) {
                        view.noteCard.setCardBackgroundColor(view.noteCard.context.getColor(R.color.primaryWhite))
                        view.noteText.text = (entity.associationUI as AssociationUI.PbisNoteUI).note
                    }
                    view.rvAttachments.isVisible = entity.messageAttachments.isNotEmpty()

                    if (entity.messageAttachments.isNotEmpty()) {
                        val itemDecoration = SpacingItemDecoration()
                        val attachmentsAdapter: MessagesThreadAttachmentsAdapter =
                            MessagesThreadAttachmentsAdapter(
                                viewModel,
                                entity,
                                AttachmentPosition.END,
                                listener,
                                playerAdapter,
                                audioHolder
                            )

                        view.rvAttachments.apply {
                            addItemDecoration(itemDecoration)
                            adapter = attachmentsAdapter
                        }
                        attachmentsAdapter.submitList(entity.messageAttachments)
                    }

                    // The ConstraintSet is only used when status is 2. clone copies the layout's
                    // current constraints, the connect calls override some of them, and applyTo
                    // writes the result back to the layout.
                    val constraintSet = ConstraintSet()

                    // A failed message gets its failure icon pinned beside the attachments or the text card
                    when {
                        entity.status == 2 -> {

                            // The anchor is picked with content.isEmpty(). With no text, the icon
                            // is centred vertically on the attachment list at the parent's end,
                            // and the list's end is pulled to the icon's start with a 14-pixel
                            // margin. With text, the icon is centred on the card and the status
                            // label sits below the card.
                            constraintSet.clone(view.constraintLayout)
                            if (entity.content.isEmpty()) {
                                constraintSet.connect(view.ivMessageFailed.id, BOTTOM, view.rvAttachments.id, BOTTOM, 0)
                                constraintSet.connect(view.ivMessageFailed.id, END, PARENT_ID, END, 0)
                                constraintSet.connect(view.ivMessageFailed.id, TOP, view.rvAttachments.id, TOP, 0)

                                constraintSet.connect(view.rvAttachments.id, END, view.ivMessageFailed.id, START, 14)
                                constraintSet.connect(view.statusText.id, END, view.rvAttachments.id, START, 0)
                                constraintSet.connect(view.statusText.id, TOP, view.rvAttachments.id, BOTTOM, 0)
                            } else {
                                constraintSet.connect(view.ivMessageFailed.id, BOTTOM, view.card.id, BOTTOM, 0)
                                constraintSet.connect(view.ivMessageFailed.id, END, PARENT_ID, END, 0)
                                constraintSet.connect(view.ivMessageFailed.id, TOP, view.card.id, TOP, 0)

                                constraintSet.connect(view.statusText.id, START, view.card.id, START, 0)
                                constraintSet.connect(view.statusText.id, TOP, view.card.id, BOTTOM, 0)
                            }

                            constraintSet.applyTo(view.constraintLayout)
                        }
                    }
                    // The info button stays hidden on sent rows but still gets a listener with
                    // code 3.
                    view.bInfo.apply {
                        isVisible = false
                        setOnClickListener(
                            MessageClickListener(
                                viewHolder.adapter,
                                entity,
                                3
                            )
                        )
                    }
                }
            }
            is DetailsViewHolder -> {
                val entity = getItem(position)
                if (entity != null) {
                    val binding = viewHolder.binding
                    // Hidden sent and hidden received rows bind identically. The action button's
                    // description is flagged_string formatted with the sender's full name.
                    binding.actionButton.contentDescription = String.format(binding.root.context.getString(R.string.flagged_string), entity.createdBy.fullName)

                    // An open and unresolved flag picks the moderator-hidden wording, and any
                    // other state picks the resolved wording. Both wordings take the date and time
                    // of resolvedAt.
                    if (entity.flagDetails.isOpen && entity.flagDetails.isUnresolved) {
                        binding.bodyText.text = String.format(binding.root.context.getString(R.string.flagged_message_hidden_by_content_moderator_at), entity.flagDetails.resolvedAt.formatDate(), entity.flagDetails.resolvedAt.formatTime())
                    } else {
                        binding.bodyText.text = String.format(binding.root.context.getString(R.string.flagged_message_hidden_resolved_at), entity.flagDetails.resolvedAt.formatDate(), entity.flagDetails.resolvedAt.formatTime())
                    }
                }
            }
            is ThreadViewHolder -> {
                val entity = getItem(position)
                if (entity != null) {
                    val binding = viewHolder.binding
                    binding.actionButton.contentDescription = String.format(binding.root.context.getString(R.string.flagged_string), entity.createdBy.fullName)

                    if (entity.flagDetails.isOpen && entity.flagDetails.isUnresolved) {
                        binding.bodyText.text = String.format(binding.root.context.getString(R.string.flagged_message_hidden_by_content_moderator_at), entity.flagDetails.resolvedAt.formatDate(), entity.flagDetails.resolvedAt.formatTime())
                    } else {
                        binding.bodyText.text = String.format(binding.root.context.getString(R.string.flagged_message_hidden_resolved_at), entity.flagDetails.resolvedAt.formatDate(), entity.flagDetails.resolvedAt.formatTime())
                    }
                }
            }
        }
    }

    /**
     * The order of the checks matters. Null placeholders are tested first, then separators, then
     * ownership, which compares the sender's userId with the current room's userId, and finally
     * visibility. An item with isVisible false gets a flagged type, so its content is replaced by
     * the flag notice.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when {
            // Placeholders use the sent layout, and onBindViewHolder leaves that row empty until
            // the item loads.
            item == null -> {
                TYPE_SENT
            }
            item.messageType == MessageType.MESSAGE_TYPE_SEPARATOR -> {
                TYPE_UNREAD_SEPARATOR
            }
            (item.createdBy.userId == viewModel.currentRoom.userId) -> {
                if (item.isVisible) TYPE_SENT else TYPE_SENT_VISIBLE_FLAGGED
            }
            else -> {
                if (!item.isVisible) TYPE_RECEIVED_VISIBLE_FLAGGED else TYPE_RECEIVED
            }
        }
    }

    /** The messages loaded so far, in list order. */
    val items: List<MessageUI> get() = snapshot().items

    /**
     * The type values are not contiguous. Only these five reach onCreateViewHolder, and any other
     * value throws there.
     */
    companion object {
        const val TYPE_RECEIVED = 0
        const val TYPE_SENT = 1
        const val TYPE_RECEIVED_VISIBLE_FLAGGED = 3
        const val TYPE_SENT_VISIBLE_FLAGGED = 4
        const val TYPE_UNREAD_SEPARATOR = 5

        /**
         * Shared by all instances and handed to PagingDataAdapter to diff consecutive pages of
         * MessageUI. It is marked JvmField so Java code can read it as a plain static field.
         */
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback<MessageUI>(7)
    }
}
