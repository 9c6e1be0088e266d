/*
 * Handles activity results for NotificationsSettingsFragment. Type 0 reads the result as a Boolean
 * permission outcome. Every other type ignores the result and asks NotificationManagerCompat
 * whether notifications are now enabled. On success, both paths redraw the group count text and
 * then call refreshNotificationState. On failure, neither path changes anything.
 */
package app.settings

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import app.core.coroutines.DimensionUtils
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.bralario.R
import utils.StringUtils

/**
 * Result callbacks for the notification permission request and for the return
 * from the notification settings in NotificationsSettingsFragment.
 */
class NotificationsPermissionCallback(
    private val fragment: NotificationsSettingsFragment,
    private val type: Int
) : ActivityResultCallback<Any?> {

    companion object {
        private const val TYPE_PERMISSION_RESULT = 0
    }

    override fun onActivityResult(result: Any?) {
        when (type) {
            TYPE_PERMISSION_RESULT -> {
                // The cast throws if the result is not a Boolean, so type 0 may only be registered
                // for a contract that returns one.
                val bl = result as Boolean
                if (bl) {
                    val size = StringUtils.orZero(fragment.notificationsViewModel.groupsState.value?.size)
                    // getQuantityString receives size twice: once to pick the plural form and once
                    // as the format argument. For example, 3 selects the "other" form and prints
                    // 3.
                    fragment.binding.groupCountText.setText(
                        fragment.resources.getQuantityString(R.plurals.group_count, size, size)
                    )
                    fragment.refreshNotificationState()
                }
            }
            else -> {
                // This branch reads the live system state instead of the result, so it also works
                // for contracts whose result carries no grant flag.
                val appCtx = fragment.requireActivity().applicationContext
                val notificationManager = NotificationManagerCompat.from(appCtx)
                if (DimensionUtils.areNotificationsEnabled(notificationManager)) {
                    val size = StringUtils.orZero(fragment.notificationsViewModel.groupsState.value?.size)
                    fragment.binding.groupCountText.setText(
                        fragment.resources.getQuantityString(R.plurals.group_count, size, size)
                    )
                    fragment.refreshNotificationState()
                }
            }
        }
    }
}
