/*
 * Holds a sent-message binding together with the thread adapter it belongs to.
 */
package app.chat.adapters

import app.bralario.binding.SentMessageItemBinding
import androidx.recyclerview.widget.RecyclerView

class ReceiptViewHolder(val adapter: MessagesThreadAdapter, val binding: SentMessageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Has the same value as MessageViewHolder.ITEM_TYPE.
         */
        const val ITEM_TYPE = 0
    }
}
