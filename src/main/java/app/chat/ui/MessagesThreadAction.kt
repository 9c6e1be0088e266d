/*
 * Navigation direction from the messages screen to a thread screen, carrying one ThreadUI under
 * the key "thread". Equality, hashing and the string form all follow the wrapped thread, so two
 * directions with equal threads are interchangeable.
 */
package app.chat.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.bralario.R
import java.io.Serializable

class MessagesThreadAction(
    val thread: ThreadUI
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_messagesFragment_to_messagesThreadFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the ThreadUI class, not on the instance, so the same branch is
            // taken on every call. Parcelable is chosen first when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable)
            } else {
                // Reading arguments throws here if ThreadUI is neither Parcelable nor
                // Serializable, so no Bundle is produced.
                throw UnsupportedOperationException(ThreadUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagesThreadAction) return false
        if (this.thread != other.thread) return false
        return true
    }
    override fun hashCode(): Int {
        return thread.hashCode()
    }
    override fun toString(): String {
        return "ActionMessagesFragmentToMessagesThreadFragment(thread=${thread})"
    }
}
