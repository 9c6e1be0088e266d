package extensions

import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.snackbar.Snackbar

/** Whether the app may show notifications now. */
fun canPostNotifications(notificationManager: NotificationManagerCompat): Boolean =
    notificationManager.areNotificationsEnabled()

/** Shows [message] in a short snackbar on [view]. */
fun showSnackbar(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}
