/*
 * Builds the NavDirections for the thread screen's two actions: one with no arguments that opens
 * the options screen, and a forward action that carries the thread id and message id. Callers use
 * only the companion's factory functions, because the class and its forward type are private.
 */
package com.branelor.chat.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.bralario.R

/**
 * The thread screen's navigation actions: its options, and forwarding a message to another
 * thread.
 */
class MessagesThreadFragmentDirections private constructor() {
    private data class MessagesThreadToForwardMessages(val threadId: String?, val messageId: String?) : NavDirections {
        override val actionId: Int = R.id.messages_thread_to_forward_messages

        override val arguments: Bundle
            get() = Bundle().apply {
                // Each read builds a new Bundle, and a null id is stored as a null value under its
                // key.
                putString("threadId", threadId)
                putString("messageId", messageId)
            }
    }

    companion object {
        fun actionMessagesThreadOptions(): NavDirections =
            ActionOnlyNavDirections(R.id.action_messages_thread_options)

        fun messagesThreadToForwardMessages(threadId: String?, messageId: String?): NavDirections =
            MessagesThreadToForwardMessages(threadId, messageId)
    }
}
