/*
 * Routes clicks in NotificationsSettingsFragment by the type fixed at construction. Type 0
 * navigates up. Type 1 checks whether notifications are enabled and, if they are not, asks for
 * POST_NOTIFICATIONS with a rationale. Every other type sends the current search query to the view
 * model as a timezone action.
 */
package app.settings

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import app.core.coroutines.DimensionUtils
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import app.download.UnitLambda

/**
 * Click listeners of NotificationsSettingsFragment.
 */
class NotificationsClickListener(
    private val fragment: NotificationsSettingsFragment,
    private val type: Int
) : View.OnClickListener {

    companion object {
        private const val TYPE_ON_BACK = 0
        private const val TYPE_SAVE_CLICK = 1
    }

    override fun onClick(view: View) {
        when (type) {
            TYPE_ON_BACK -> {
                val nav = fragment.findNavController()
                nav.navigateUp()
            }
            TYPE_SAVE_CLICK -> {
                val ctx = fragment.requireContext()
                // When notifications are already enabled, no permission request is made, and the
                // fragment only refreshes its notification state.
                if (!DimensionUtils.areNotificationsEnabled(NotificationManagerCompat.from(ctx))) {
                    val permissionsManager = fragment.permissionsManager
                    // These two NotificationsSettingsAction instances are told apart only by their
                    // type: 2 goes in the first callback slot and 3 in the last, with UnitLambda
                    // in between.
                    val onGranted = NotificationsSettingsAction(fragment, 2)
                    val onDenied = NotificationsSettingsAction(fragment, 3)
                    permissionsManager.requestPermissionWithRationale(
                        fragment, "android.permission.POST_NOTIFICATIONS", onGranted, UnitLambda, onDenied
                    )
                } else {
                    fragment.refreshNotificationState()
                }
            }
            else -> {
                // Every type other than 0 and 1 lands here. searchQuery is read at click time, so
                // the action carries whatever value it holds at that moment.
                val model = fragment.notificationsViewModel
                val query = model.searchQuery.value
                val action = NotificationsToTimezoneAction(query)
                model.handleAction(action)
            }
        }
    }
}
