/*
 * Navigation direction from a thread screen to the report screen. It packs a required MessageUI
 * under "item" and an optional ThreadUI under "thread". ReportMessageFragmentArgs.fromBundle reads
 * these same keys back, so the key names must match on both sides.
 */
package app.chat.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.bralario.R
import java.io.Serializable

class MessagesThreadReportAction(
    val item: MessageUI,
    val thread: ThreadUI?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_messages_thread_fragment_to_reportMessageFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The item must be Parcelable or Serializable; otherwise reading arguments throws,
            // because the item is required.
            if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putSerializable("item", this.item as Serializable)
            } else {
                throw UnsupportedOperationException(MessageUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the item, the thread has no throwing fallback. If ThreadUI were neither type,
            // the key would simply be left out, and fromBundle treats a missing key as a null
            // thread.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                // A null thread is still stored under the key, so fromBundle finds the key and
                // yields null.
                result.putParcelable("thread", this.thread as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable?)
            }
            return result
        }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagesThreadReportAction) return false
        if (this.item != other.item) return false
        if (this.thread != other.thread) return false
        return true
    }
    override fun hashCode(): Int {
        var result = item.hashCode()
        // A null thread contributes 0, so an item m with no thread hashes to 31 * m.hashCode().
        result = 31 * result + (thread?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "ActionMessagesThreadFragmentToReportMessageFragment(item=${item}, thread=${thread})"
    }
}
