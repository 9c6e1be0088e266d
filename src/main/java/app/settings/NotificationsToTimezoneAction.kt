/*
 * Navigation directions from notifications to the timezone list, carrying the time zone as the
 * "timeZone" string argument.
 */
package app.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.bralario.R

data class NotificationsToTimezoneAction(
    val timeZone: String
) : NavDirections {
    override val actionId: Int = R.id.action_notificationsFragment_to_timezoneListFragment
    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on every read.
            val result = Bundle()
            result.putString("timeZone", this.timeZone)
            return result
        }

    override fun toString(): String =
        "ActionNotificationsFragmentToTimezoneListFragment(timeZone=$timeZone)"
}
