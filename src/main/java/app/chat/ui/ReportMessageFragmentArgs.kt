/*
 * Typed arguments for the report screen, rebuilt from a Bundle by fromBundle. The item is required
 * and non-null, so a missing key or a stored null throws IllegalArgumentException. The thread is
 * optional, and both a missing key and a stored null give a null thread.
 * MessagesThreadReportAction writes the matching keys.
 */
package app.chat.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

class ReportMessageFragmentArgs(
    val item: MessageUI,
    val thread: ThreadUI?
) : NavArgs {
    companion object {
        @Suppress("unchecked_cast", "deprecation")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportMessageFragmentArgs {
            // Setting this class's loader lets the Bundle unparcel the MessageUI and ThreadUI
            // classes when their values are read.
            bundle.setClassLoader(ReportMessageFragmentArgs::class.java.classLoader)
            val __item : MessageUI?
            if (bundle.containsKey("item")) {
                if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)
                    || Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                    // bundle.get returns whatever was stored. The cast throws ClassCastException
                    // if the value under "item" is not a MessageUI.
                    __item = bundle.get("item") as MessageUI?
                } else {
                    throw UnsupportedOperationException(MessageUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, separately from the
                // missing-key case below.
                if (__item == null) {
                    throw IllegalArgumentException(
                        "Argument \"item\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val __thread : ThreadUI?
            if (bundle.containsKey("thread")) {
                if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)
                    || Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                    // The thread cast is nullable, so a stored null passes through without error.
                    __thread = bundle.get("thread") as ThreadUI?
                } else {
                    throw UnsupportedOperationException(ThreadUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing thread key falls back to null, matching the nullable constructor
                // parameter.
                __thread = null
            }
            return ReportMessageFragmentArgs(__item, __thread)
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportMessageFragmentArgs) return false
        if (this.item != other.item) return false
        if (this.thread != other.thread) return false
        return true
    }
    override fun hashCode(): Int {
        var result = item.hashCode()
        // Uses the same scheme as MessagesThreadReportAction, so equal args give equal hashes; a
        // null thread adds 0.
        result = 31 * result + (thread?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "ReportMessageFragmentArgs(item=${item}, thread=${thread})"
    }
}
