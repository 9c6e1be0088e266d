package app.chat.adapters

import app.binding.SentMessageItemBinding
import k4.x1_2

/**
 * Keeps the sent-message binding together with the adapter that created this holder.
 */
class ReceiptViewHolder(val adapter: MessagesThreadAdapter, val binding: SentMessageItemBinding) : x1_2(binding.E) {

    companion object {
        const val ITEM_TYPE = 0
    }
}
