/*
 * Serves as a click listener, since it is itself a (View) -> Unit function, and ignores the
 * clicked view. The kind number passed in picks one of four behaviours on the fragment's
 * permission prompts. As NotificationPermissionCoroutine wires them, kinds 0 and 1 are accept and
 * cancel on the personalize prompt, and kinds 2 and 3 are accept and cancel on the
 * enable-notifications prompt. State is shared through the fragment's binding, its shared menu
 * view model and the home view model's preferences.
 */
package app.homefeed

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import app.news.databinding.MediaHomeFragmentBinding
import app.utils.toSafeInt
import com.branelor.media.home.ui.HomeFragment

class HomeFragmentAction(private val fragment: HomeFragment, private val kind: Int) : (View) -> Unit {
     override operator fun invoke(view: View) {
         when(kind) {
             // Accepting the personalize prompt hides both permission views, resets the shared
             // menu and stores not_now_notifications as true.
             0 -> fragment.apply {
                 (binding as MediaHomeFragmentBinding).safePermissionView.apply {
                     visibility = View.GONE
                 }

                 (binding as MediaHomeFragmentBinding).safePermissionView2.apply {
                     visibility = View.GONE
                 }

                 sharedMenuViewModel.resetMenu()

                 homeViewModel.preferences.putBoolean(
                     "not_now_notifications",
                     true
                 )
             }
             // Declining the personalize prompt does the same, except that the menu is not reset.
             1 -> {
                 fragment.apply {
                     (binding as MediaHomeFragmentBinding).safePermissionView.apply {
                         visibility = View.GONE
                     }

                     (binding as MediaHomeFragmentBinding).safePermissionView2.apply {
                         visibility = View.GONE
                     }

                     homeViewModel.preferences.putBoolean(
                         "not_now_notifications",
                         true
                     )
                 }
             }

             // More than one recorded denial sends the user to the app's notification settings
             // instead of asking again. For example, a count of 1 on API 33 requests the
             // permission, while a count of 2 opens settings.
             2 -> fragment.apply {
                 val permissionDenyCount = homeViewModel.permissionDenyCount.value.toSafeInt()
                 if(permissionDenyCount > 1) {
                     val intent = Intent()
                     // From API 26 the public constants are used. Older releases get the raw
                     // action string with package and uid extras.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                         intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                         intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                     } else {
                         intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                         intent.putExtra("app_package", requireActivity().packageName)
                         intent.putExtra("app_uid", requireActivity().applicationInfo.uid)
                     }

                     pickMediaLauncher.launch(intent)
                 } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                     val intent = Intent()
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                         intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                         intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                     } else {
                         intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                         intent.putExtra("app_package", requireActivity().packageName)
                         intent.putExtra("app_uid", requireActivity().applicationInfo.uid)
                     }


                     pickMediaLauncher.launch(intent)
                 } else {
                     requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                 }
             }

             else -> fragment.apply {
                 homeViewModel.preferences.putBoolean(
                     Manifest.permission.POST_NOTIFICATIONS,
                     true,
                 )

                 // The prefix increment updates the view model's count before it is saved.
                 // NotificationPermissionCoroutine hides the prompt once this count exceeds 2.
                 val clickNotNowCount = ++homeViewModel.clickNotNowCount
                 homeViewModel.preferencesManager.putInt(clickNotNowCount, "click_not_now_count")

                 (binding as MediaHomeFragmentBinding).safePermissionView.apply {
                     visibility = View.GONE
                 }

                 (binding as MediaHomeFragmentBinding).safePermissionView2.apply {
                     visibility = View.GONE
                 }
             }
         }
    }
}
