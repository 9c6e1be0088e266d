package app.chat.adapters

import app.binding.ReceivedMessageItemBinding
import app.ui.adapters.ClickDispatcher
import k4.x1_2

class MessageViewHolder(val adapter: MessagesThreadAdapter, val binding: ReceivedMessageItemBinding) : x1_2(binding.E) {

    init {
        // Taps on options go through the adapter with action code 3 and this holder.
        binding.optionsButton.setOnClickListener(ClickDispatcher(3, adapter, this))
    }

    companion object {
        const val ITEM_TYPE = 0
    }
}
