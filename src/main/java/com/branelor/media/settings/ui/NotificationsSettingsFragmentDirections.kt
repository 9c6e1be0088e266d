/*
 * Builds NavDirections for the notification settings screen's two actions, to the messages
 * settings and to the announcements settings; neither action carries arguments.
 */
package com.branelor.media.settings.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.bralario.R

/** The navigation actions of the notification settings screen. */
object NotificationsSettingsFragmentDirections {
    /**
     * ActionOnlyNavDirections carries just the action id with an empty argument bundle.
     */
    fun actionNotificationsSettingsFragmentToMessagesNotificationSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationsFragment_to_messagesNotificationsFragment)

    fun actionNotificationsSettingsFragmentToAnnouncementsNotificationsSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_notificationsFragment_to_announcementsNotificationsFragment)
}
