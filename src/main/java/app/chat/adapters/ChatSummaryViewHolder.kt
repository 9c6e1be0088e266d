/*
 * Fills a group chat row from a ChatUI. Unread chats get bold preview text and a visible badge.
 */
package app.chat.adapters

import android.graphics.Typeface
import android.view.View
import app.chat.ChatUI
import app.bralario.binding.MessagesListGroupItemBinding
import com.branelor.bralario.R
import recyclerbase.LifecycleViewHolder

class ChatSummaryViewHolder(
    val binding: MessagesListGroupItemBinding
) : LifecycleViewHolder(binding) {
    fun bind(chatUI: ChatUI) {
        binding.chatUI = chatUI
        // An empty lastMessage shows sentBy followed by the sent_an_attachment string, for example
        // "X sent an attachment".
        binding.messageText.text = if (chatUI.lastMessage.isNotEmpty()) {
            chatUI.lastMessage
        } else {
            "${chatUI.sentBy} ${binding.root.context.getString(R.string.sent_an_attachment)}"
        }
        binding.messageText.typeface =
            if (chatUI.unreadMessages) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.tvUnreadMessages.visibility =
            if (!chatUI.unreadMessages) View.GONE else View.VISIBLE
        binding.timeAgoView.text = chatUI.timeAgo
    }
}
