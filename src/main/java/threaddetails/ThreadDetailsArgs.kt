/*
 * Converts the details screen's navigation arguments to and from a Bundle; fromBundle reads back
 * what toBundle writes and throws only when the message is absent.
 */
package threaddetails

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI

/**
 * The arguments of the message details screen: the message ("item", required) and its thread
 * ("thread"), as ActionMessageThreadToDetails puts them.
 */
data class ThreadDetailsArgs(
    val message: MessageUI,
    val thread: ThreadUI? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("item", message)
        // A null thread is stored as a null entry, which fromBundle reads back as null.
        putParcelable("thread", thread)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadDetailsArgs {
            // Sets the loader the Bundle uses to find the Parcelable classes when it unparcels
            // them.
            bundle.classLoader = ThreadDetailsArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val message = bundle.getParcelable<MessageUI>("item")
                ?: throw IllegalArgumentException("Argument \"item\" is missing and does not have an android:nullValue")
            @Suppress("DEPRECATION")
            return ThreadDetailsArgs(message, bundle.getParcelable("thread"))
        }
    }
}
