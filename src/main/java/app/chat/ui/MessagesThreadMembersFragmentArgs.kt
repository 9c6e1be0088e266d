/*
 * Carries the members screen's thread id to and from a Bundle under the key "threadId".
 */
package app.chat.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The argument of the thread members screen: the thread's id ("threadId", required).
 */
data class MessagesThreadMembersFragmentArgs(val threadId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("threadId", threadId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadMembersFragmentArgs {
            bundle.classLoader = MessagesThreadMembersFragmentArgs::class.java.classLoader
            // A missing or null "threadId" entry throws IllegalArgumentException instead of
            // building arguments without a thread.
            val threadId = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            return MessagesThreadMembersFragmentArgs(threadId)
        }
    }
}
