/*
 * Pages chat threads into a list with two row kinds. getItemViewType returns a layout id.
 * onCreateViewHolder turns that id into a ChatSummaryViewHolder or a ParticipantViewHolder, and
 * gives each binding the view model once. onBindViewHolder fills participant rows inline and hands
 * group rows to ChatSummaryViewHolder.bind.
 */
package app.chat.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.ChatUI
import app.bralario.binding.MessagesListGroupItemBinding
import app.bralario.binding.MessagesListItemBinding
import app.ui.adapters.ItemDiffCallback
import app.utils.StringUtils
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.bralario.R
import androidx.paging.PagingDataAdapter
import recyclerbase.LifecycleViewHolder

class MessagesListAdapter(
    private val viewModel: MessagesListViewModel
) : PagingDataAdapter<ChatUI, LifecycleViewHolder>(DIFF_CALLBACK) {
    override fun getItemViewType(position: Int): Int {
        // A null item gets the one-to-one layout. A chat with 2 participants uses
        // messages_list_item, and one with 3 or more uses the group layout.
        return getItem(position)?.let { chat ->
            if (chat.totalParticipants >= 3) {
                R.layout.messages_list_group_item
            } else {
                R.layout.messages_list_item
            }
        } ?: R.layout.messages_list_item
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // A null item leaves the holder unbound.
        getItem(position)?.let { chat ->
            if (holder is ParticipantViewHolder) {
                holder.binding.chatUI = chat
                // For example, wards [A, B, C, D] give "A, B, +2" after wards_of, and [A, B] give
                // "A, B". Labels for other roles come from getParticipantLabel alone.
                if (StringUtils.isGroup(chat.totalParticipants) && chat.roleLabelRes == R.string.guardian_participant) {
                    holder.binding.participantLabel.text = "${
                        holder.getParticipantLabel(chat.roleLabelRes)
                    } ${
                        holder.itemView.resources.getString(R.string.wards_of)
                    } ${
                        // At most two wards are listed, the rest are summed up as "+n"
                        if (chat.wards.size > 2) {
                            chat.wards.subList(0, 2).toMutableList().apply {
                                add("+${chat.wards.size - 2}")
                            }
                                .joinToString()
                        } else {
                            chat.wards.joinToString()
                        }
                    }"
                } else {
                    holder.binding.participantLabel.text = holder.getParticipantLabel(chat.roleLabelRes)
                }

                // When lastMessage is empty, the row shows sentBy followed by the
                // sent_an_attachment string.
                holder.binding.lastMessageView.text = if (chat.lastMessage.isNotEmpty()) {
                    chat.lastMessage
                } else {
                    "${chat.sentBy} ${holder.binding.root.context.getString(R.string.sent_an_attachment)}"
                }
                // Unread chats get bold preview text and a visible badge. Both are set on every
                // bind so a recycled row cannot keep the previous chat's styling.
                holder.binding.lastMessageView.typeface =
                    if (chat.unreadMessages) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                holder.binding.tvUnreadMessages.visibility =
                    if (!chat.unreadMessages) View.GONE else View.VISIBLE
                holder.binding.titleView.text = chat.title
                holder.binding.timeAgoView.text = chat.timeAgo
            } else if (holder is ChatSummaryViewHolder) {
                holder.bind(chat)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Must match the ids returned by getItemViewType: only the group layout id builds a
        // ChatSummaryViewHolder, and every other type builds a ParticipantViewHolder.
        return if (viewType == R.layout.messages_list_group_item) {
            val binding = MessagesListGroupItemBinding.inflate(
                inflater,
                parent,
                false
            ).apply {
                // The view model is set when the binding is created, not on each bind, so recycled
                // rows keep it.
                this.viewModel = this@MessagesListAdapter.viewModel
            }
            ChatSummaryViewHolder(binding)
        } else {
            val binding = MessagesListItemBinding.inflate(
                inflater,
                parent,
                false
            ).apply {
                this.viewModel = this@MessagesListAdapter.viewModel
            }
            ParticipantViewHolder(binding)
        }
    }
    /** Reloads the threads from the first page, dropping the rows shown. */
    fun reset() = refresh()

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<ChatUI>(10)
    }
}
