/*
 * Reads the thread id a fragment was opened with from its argument bundle. fromBundle first sets
 * the bundle's class loader, then requires a threadId key holding a non-null string. A missing key
 * or a null value throws IllegalArgumentException.
 */
package app.chat.ui2

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesThreadAttachmentsFragmentArgs(
    val threadId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadAttachmentsFragmentArgs {
            bundle.classLoader = MessagesThreadAttachmentsFragmentArgs::class.java.classLoader
            val threadId : String?
            if (bundle.containsKey("threadId")) {
                threadId = bundle.getString("threadId")
                if (threadId == null) {
                    throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            return MessagesThreadAttachmentsFragmentArgs(threadId)
        }
    }
}
