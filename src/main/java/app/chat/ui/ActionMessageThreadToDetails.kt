/*
 * Builds the navigation action from the message thread screen to the message details screen,
 * putting the chosen message under "item" and the optional thread under "thread" in a Bundle. The
 * arguments getter rebuilds that Bundle on every read. equals and hashCode compare both fields, so
 * two actions holding equal values count as equal.
 */
package app.chat.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.bralario.R
import java.io.Serializable

class ActionMessageThreadToDetails(
    val item: MessageUI,
    val thread: ThreadUI?
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_message_thread_fragment_to_messageDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, not on the instance, so every call takes
            // the same branch. If MessageUI is neither Parcelable nor Serializable, reading
            // arguments throws.
            if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putSerializable("item", this.item as Serializable)
            } else {
                throw UnsupportedOperationException(MessageUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike item, a ThreadUI that is neither kind is left out with no error. A null
            // thread is stored as a null value under the key.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMessageThreadToDetails) return false
        if (item != other.item) return false
        if (thread != other.thread) return false
        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // Each field is folded in with the usual 31 multiplier, and a null thread adds 0.
        result = 31 * result + (thread?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionMessageThreadFragmentToMessageDetailsFragment(item=$item, thread=$thread)"
    }


}
