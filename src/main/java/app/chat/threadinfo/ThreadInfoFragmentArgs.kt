/*
 * Rebuilds the thread info screen's arguments from a navigation Bundle and requires a non-null
 * "threadId" string.
 */
package app.chat.threadinfo

import android.os.Bundle
import androidx.navigation.NavArgs

data class ThreadInfoFragmentArgs(
    val threadId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadInfoFragmentArgs {
            // Bundle values are read with this class's class loader.
            bundle.classLoader = ThreadInfoFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException. A present but null value fails
            // requireNotNull below with the same exception type.
            if (!bundle.containsKey("threadId")) {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            return ThreadInfoFragmentArgs(
                threadId = requireNotNull(bundle.getString("threadId")) {
                    "Argument \"threadId\" is marked as non-null but was passed a null value."
                },
            )
        }
    }
}
