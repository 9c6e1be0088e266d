/*
 * Builds the default notification channel at the default importance level; its id also serves as
 * the name shown to the user. It needs API 26.
 */
package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The notification channel that pushes are posted on. */
object ChannelFactory {
    const val DEFAULT_CHANNEL_ID = "Default"

    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun createDefaultChannel(): NotificationChannel =
        NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
}
