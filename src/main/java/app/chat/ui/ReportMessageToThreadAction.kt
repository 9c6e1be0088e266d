/*
 * Navigation direction from the report screen back to a thread screen. It carries an optional
 * ThreadUI, a report success flag and three optional ids. Every field takes part in equality,
 * hashing and the string form, so two directions differ if any single value differs.
 */
package app.chat.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.bralario.R
import java.io.Serializable

class ReportMessageToThreadAction(
    val thread: ThreadUI?,
    val reportSuccess: Boolean,
    val threadId: String?,
    val classId: String?,
    val wardId: String?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_report_message_fragment_to_messagesThreadFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The thread is written only when ThreadUI is Parcelable or Serializable. With
            // neither, the key is omitted rather than throwing, and a null thread is stored as
            // null.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable?)
            }
            // The flag is stored under "report_success" while the ids keep their camel-case names,
            // so the receiving side must read this key exactly as written here.
            result.putBoolean("report_success", this.reportSuccess)
            // Null ids are still put under their keys, so the receiver sees each key present with
            // a null value.
            result.putString("threadId", this.threadId)
            result.putString("classId", this.classId)
            result.putString("wardId", this.wardId)
            return result
        }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportMessageToThreadAction) return false
        if (this.thread != other.thread) return false
        if (this.reportSuccess != other.reportSuccess) return false
        if (this.threadId != other.threadId) return false
        if (this.classId != other.classId) return false
        if (this.wardId != other.wardId) return false
        return true
    }
    override fun hashCode(): Int {
        // Combines the fields in declaration order with multiplier 31. Null fields add 0, and the
        // boolean contributes its own hashCode.
        var result = thread?.hashCode() ?: 0
        result = 31 * result + reportSuccess.hashCode()
        result = 31 * result + (threadId?.hashCode() ?: 0)
        result = 31 * result + (classId?.hashCode() ?: 0)
        result = 31 * result + (wardId?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "ActionReportMessageFragmentToMessagesThreadFragment(thread=${thread}, reportSuccess=${reportSuccess}, threadId=${threadId}, classId=${classId}, wardId=${wardId})"
    }
}
