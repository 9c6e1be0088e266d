/*
 * Holds a received-message binding and wires its options button to a ClickDispatcher once, when
 * the holder is constructed.
 */
package app.chat.adapters

import app.bralario.binding.ReceivedMessageItemBinding
import app.ui.adapters.ClickDispatcher
import androidx.recyclerview.widget.RecyclerView

class MessageViewHolder(val adapter: MessagesThreadAdapter, val binding: ReceivedMessageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Registered in init, so the listener is attached once per holder and not again on every
        // bind.
        binding.optionsButton.setOnClickListener(ClickDispatcher(3, adapter, this))
    }

    companion object {
        const val ITEM_TYPE = 0
    }
}
