/*
 * Holds the thread screen's navigation arguments and rebuilds them from a Bundle. fromBundle reads
 * each key only when it is present, so a missing key gives null, or false for report_success.
 * equals and hashCode cover all five fields.
 */
package app.chat.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

class ThreadFragmentArgs(
    val thread: ThreadUI?,
    val reportSuccess: Boolean,
    val threadId : String?,
    val classId : String?,
    val wardId : String?
) : NavArgs{

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadFragmentArgs {
            // Set before any read so that a parcelled thread can be recreated with this app's
            // classes.
            bundle.classLoader = ThreadFragmentArgs::class.java.classLoader
            val thread : ThreadUI?
            if (bundle.containsKey("thread")) {
                // The check is made on the declared ThreadUI class. If it fails, a bundle
                // containing "thread" throws, while a bundle without that key still succeeds.
                if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(ThreadUI::class.java)
                ) {
                    // A stored null passes this cast and yields a null thread.
                    thread = bundle.get("thread") as ThreadUI?
                } else {
                    throw UnsupportedOperationException(ThreadUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                thread = null
            }

            // The keys must match what the sender wrote: report_success is snake case, while the
            // id keys are camel case.
            val reportSuccess = if(bundle.containsKey("report_success")) bundle.getBoolean("report_success") else false
            val threadId = if(bundle.containsKey("threadId")) bundle.getString("threadId") else null
            val classId = if(bundle.containsKey("classId")) bundle.getString("classId") else null
            val wardId = if(bundle.containsKey("wardId")) bundle.getString("wardId") else null

            return ThreadFragmentArgs(thread, reportSuccess, threadId,classId,wardId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadFragmentArgs) return false
        if (thread != other.thread) return false
        if (reportSuccess != other.reportSuccess) return false
        if (threadId != other.threadId) return false
        if (classId != other.classId) return false
        if (wardId != other.wardId) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0 and false adds 1237. With every field null and reportSuccess
        // false, the result is 1237 × 31 × 31 × 31 = 36851467.
        var result = thread?.hashCode() ?: 0
        result = 31 * result + reportSuccess.hashCode()
        result = 31 * result + (threadId?.hashCode() ?: 0)
        result = 31 * result + (classId?.hashCode() ?: 0)
        result = 31 * result + (wardId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessagesThreadFragmentArgs(thread=$thread, reportSuccess=$reportSuccess, threadId=$threadId, classId=$classId, wardId=$wardId)"
    }


}
