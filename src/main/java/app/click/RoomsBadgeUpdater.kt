/*
 * Mirrors a rooms visibility flag onto the shared menu's expanded state, the badge view and the
 * rooms switch.
 */
package app.click

import android.view.View
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.SharedMenuViewModel

internal class RoomsBadgeUpdater(private val activity: MainActivity) {

    suspend fun update(visible: Boolean) {
        (activity.sharedMenuViewModel as SharedMenuViewModel).mutableIsExpanded.value = visible
        activity.binding.velvoRioBadgeView.visibility = if (visible) View.VISIBLE else View.GONE
        val roomsSwitch = activity.binding.roomsSwitch
        // The switch is touched only when it differs, so updateState runs only on real changes.
        if (visible != roomsSwitch.isChecked) {
            roomsSwitch.isChecked = visible
            roomsSwitch.updateState()
        }
    }
}
