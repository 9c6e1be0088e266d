/*
 * Navigation directions that carry a ThreadUI along the action
 * R.id.action_behaviorFragment_to_messagesThreadFragment. A new argument bundle is built on each
 * read of arguments. Equality, hashing and the text form all go by the thread alone.
 */
package pbis.notes

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.bralario.R
import java.io.Serializable

class ActionBehaviorFragmentToMessagesThreadFragment (

     val thread: ThreadUI ) : NavDirections {
    override val actionId: Int get() = R.id.action_behaviorFragment_to_messagesThreadFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check looks at the ThreadUI class, not the instance, so the same branch is taken on
        // every read. Parcelable wins when the class is both. A class that is neither makes every
        // read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
            result.putParcelable("thread", this.thread as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
            result.putSerializable("thread", this.thread as Serializable)
        } else {
            throw UnsupportedOperationException(ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        } else if (other !is ActionBehaviorFragmentToMessagesThreadFragment) {
            return false
        } else {
            if (this.thread != other.thread) {
                return false
            }

            return true
        }
    }

    override fun hashCode(): Int = this.thread.hashCode()

    override fun toString(): String = "ActionBehaviorFragmentToMessagesThreadFragment(thread=" + this.thread + ")"
}
