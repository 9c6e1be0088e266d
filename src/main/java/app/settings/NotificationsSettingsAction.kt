package app.settings

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notifications.areNotificationsAllowed
import com.branelor.core.ui.InstructionDialog
import com.branelor.core.ui.PermissionDialog
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.bralario.R

/**
 * Handles the push notification switch action: shows the configure settings instructions
 * unless they were already seen.
 */
internal fun NotificationsSettingsFragment.onNotificationsSwitchChanged(isPushNotificationsEnabled: Boolean) {
    // The flag defaults to false, so the instructions keep showing until the dialog's callback
    // records them as seen.
    if (!notificationsViewModel.preferences.sharedPreferences
            .getBoolean("configure_settings_seen", false)) {
        InstructionDialog.showInstructionDialog(parentFragmentManager,
            getString(R.string.configure_settings),
            getString(R.string.customize_settings_message),
            { notificationsViewModel.setConfigureSettingsSeen(true) }
        )
    }
}

/**
 * Shows the number of groups in the status text, or that notifications are not enabled.
 */
internal fun NotificationsSettingsFragment.updateStatusText(groups: List<*>) {
    val statusText = binding.statusText
    val notificationManager = NotificationManagerCompat.from(requireContext())
    // When the system blocks notifications, the group count is hidden entirely. Otherwise the
    // count picks the plural form and also fills its placeholder, e.g. 3 groups gives the "other"
    // form with 3.
    statusText.text =
        if (!areNotificationsAllowed(notificationManager)) resources.getString(R.string.not_enabled)
        else resources.getQuantityString(R.plurals.group_count, groups.size, groups.size)
}

/**
 * Opens the permission dialog. "Allow Notifications" requests the [permission] on Android 13 and above,
 * otherwise it goes to the device's "App Notification Settings" page for the app.
 */
internal fun NotificationsSettingsFragment.setPermissionsLoaderAndOpenDialog(permission: String) {

    val allowNotificationsButtonListener = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 posting notifications needs a runtime permission, so it is requested in
            // place instead of sending the user to settings.
            permissionLauncher.launch(permission)
        } else {
            val intent = Intent()

            // From API 26 the public constants exist for this settings page and its package extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
            } else {
                // Below API 26 the raw action plus "app_package" and "app_uid" extras are used, as
                // no public constants exist there.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", requireActivity().packageName)
                intent.putExtra("app_uid", requireActivity().applicationInfo.uid)
            }

            // Launched through an activity-result launcher, so the fragment regains control when
            // the user leaves the settings page.
            notificationSettingsLauncher.launch(intent)
        }
    }

    PermissionDialog.showPermissionDialog(
        parentFragmentManager,
        getString(R.string.never_miss_updates_text_title),
        getString(R.string.receive_important_updates_text),
        ContextCompat.getDrawable(requireContext(), R.drawable.notifications_big_dialog_img),
        getString(R.string.allow_notifications_text),
        getString(R.string.not_now),
        allowNotificationsButtonListener
    )
}

/**
 * The permission callbacks of the notification settings screen: kind 2 asks the system for the
 * permission at once, kind 3 first explains it in the permission dialog.
 */
class NotificationsSettingsAction(
    private val fragment: NotificationsSettingsFragment,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(permission: String) {
        when (kind) {
            2 -> fragment.permissionLauncher.launch(permission)
            else -> fragment.setPermissionsLoaderAndOpenDialog(permission)
        }
    }
}
