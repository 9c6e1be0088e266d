package app.chat.ui2

import app.bralario.binding.MessageOptionsBinding
import recycler.ViewHolderBase

/**
 * Has no bind method, so the adapter binds image rows directly.
 */
class ImageAttachmentViewHolder(
    val adapter: MessagesThreadAttachmentsAdapter,
    val binding: MessageOptionsBinding
) : ViewHolderBase(binding.root) {
    companion object {
        /** A row starts unflagged: its flag icon stays hidden until bind finds an open flag. */
        const val defaultFlag = false
    }
}
