/*
 * Navigation direction that carries one thread id to the destination named by its action id.
 * Equality and hashing depend only on that id, so two instances with the same id compare equal and
 * share a hash.
 */
package app.chat.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.bralario.R

class MessageThreadInfoAction(
    val threadId: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_message_thread_fragment_to_messagesThreadInfoFragment

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on each read of arguments, with the id stored under the key
            // "threadId", which the destination has to read under that exact name.
            val result = Bundle()
            result.putString("threadId", this.threadId)
            return result
        }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageThreadInfoAction) return false
        if (this.threadId != other.threadId) return false
        return true
    }
    override fun hashCode(): Int {
        return threadId.hashCode()
    }
    override fun toString(): String {
        return "ActionMessageThreadFragmentToMessagesThreadInfoFragment(threadId=${threadId})"
    }
}
