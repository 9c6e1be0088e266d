package com.branelor.chat.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.bralario.R

/**
 * The threads list's navigation actions: the new-message screen (choose the recipients).
 */
class MessagesListFragmentDirections private constructor() {
    companion object {
        fun actionMessagesFragmentToMessagesMessageToFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_messagesFragment_to_messagesMessageToFragment)
    }
}
