/*
 * Handles activity results for the streams screen and hides its notice once notifications are
 * allowed; caseIndex picks how the result is read.
 */
package streams.ui

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import com.branelor.rooms.streams.ui.StreamsFragment
import extensions.canPostNotifications

class StreamsActivityResultCallback(
    private val fragment: StreamsFragment,
    private val caseIndex: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (caseIndex) {
            0 -> {
                // Index 0 expects a Boolean result, as from a permission request; any other result
                // type throws ClassCastException here.
                val isPermissionGranted = result as Boolean
                if (isPermissionGranted) {
                    fragment.binding.notice.visibility = View.GONE
                }
            }
            else -> {
                // Any other index ignores the result and queries the current notification state
                // instead.
                val notificationManager =
                    NotificationManagerCompat.from(fragment.requireActivity().applicationContext)
                if (canPostNotifications(notificationManager)) {
                    fragment.binding.notice.visibility = View.GONE
                }
            }
        }
    }
}
