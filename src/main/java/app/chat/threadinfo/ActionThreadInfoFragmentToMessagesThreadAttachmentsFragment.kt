/*
 * Navigation action from the thread info screen to the thread attachments screen, which passes the
 * thread id as its only argument, a string under the key "threadId".
 */
package app.chat.threadinfo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.bralario.R

data class ActionThreadInfoFragmentToMessagesThreadAttachmentsFragment(
    val threadId: String,
) : NavDirections {
    override val actionId: Int get() = R.id.action_threadInfoFragment_to_messagesThreadAttachmentsFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("threadId", this.threadId)
        return result
    }
}
