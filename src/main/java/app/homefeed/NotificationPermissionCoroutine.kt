package app.homefeed

import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import app.core.flow.toFlow
import app.logging.Logger
import app.news.databinding.MediaHomeFragmentBinding
import com.branelor.media.home.ui.HomeFragment
import com.branelor.bralario.R
import kotlinx.coroutines.flow.first

/**
 * Decides which of the fragment's two permission views to use and configures it. When
 * notifications are off, the view asks the user to enable them. When they are on, the view asks
 * the user to pick notification groups, unless a group is already selected. Each prompt's buttons
 * get HomeFragmentAction instances whose kinds connect them to the matching accept and cancel
 * behaviour. The work must run in a coroutine because the group lookup suspends.
 */
class NotificationPermissionCoroutine(private val homeFragment: HomeFragment, private val showNotifications: Boolean) {
    suspend operator fun invoke() {
        // Falls back to the second permission view once the matching prompt was already dismissed.
        val shouldPresentSecondary = showNotifications &&
                homeFragment.homeViewModel.preferences.getBoolean("not_now_notifications") ||
                !showNotifications &&
                homeFragment.homeViewModel.preferences.getBoolean(Manifest.permission.POST_NOTIFICATIONS)

        // && binds tighter than ||, so this is (enabled and not_now_notifications) or (disabled
        // and the POST_NOTIFICATIONS flag).
        val notificationsView = when (shouldPresentSecondary) {
            true -> (homeFragment.binding as MediaHomeFragmentBinding).safePermissionView2
            else -> (homeFragment.binding as MediaHomeFragmentBinding).safePermissionView
        }

        // The POST_NOTIFICATIONS flag is read above before it is reset to false here, so the
        // choice of view uses the value stored by the last "not now" click.
        if (!showNotifications) {
            homeFragment.apply {
                homeViewModel.preferences.putBoolean(
                    Manifest.permission.POST_NOTIFICATIONS,
                    false,
                )

                notificationsView.apply {
                    // The prompt stops appearing after three or more "not now" clicks, since a
                    // count of 3 is greater than 2.
                    visibility =
                        if (homeViewModel.clickNotNowCount > 2) View.GONE else View.VISIBLE

                    setOnAcceptClickListener(
                        HomeFragmentAction(
                            this@NotificationPermissionCoroutine.homeFragment, 2
                        )
                    )

                    setOnCancelClickListener(
                        HomeFragmentAction(
                            this@NotificationPermissionCoroutine.homeFragment,
                            3
                        )
                    )
                }
            }

            return
        }

        homeFragment.apply {
            Logger.info("Notification ID Current: ${notificationsView.id}")
            // Suspends until the first emission of notification groups. If any group is already
            // selected, no prompt is shown.
            val groups = homeViewModel.getNotificationGroupsUseCase().toFlow().first()
            if (groups.isNotEmpty() && groups.any { it.isSelected }) {
                return
            }

            notificationsView.apply {
                setTitleText(getString(R.string.personalize_notifications_title_text))
                subtitleText = (
                    getString(R.string.select_notifications_text)
                )
                setAcceptButton(
                    getString(R.string.personalize_notifications_text)
                )
                visibility = View.VISIBLE

                // Each showing of the personalize prompt clears not_now_notifications again.
                homeViewModel.preferences.putBoolean(
                    "not_now_notifications",
                    false
                )

                if(!homeViewModel.preferences.getBoolean("not_now_notifications")) {
                    setLargeDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.pick_notifications
                        )
                    )
                }

                // Accept and cancel use kinds 0 and 1, which hide the views and set
                // not_now_notifications back to true.
                setOnAcceptClickListener(
                    HomeFragmentAction(
                        this@NotificationPermissionCoroutine.homeFragment,
                        0
                    )
                )

                setOnCancelClickListener(
                    HomeFragmentAction(
                        this@NotificationPermissionCoroutine.homeFragment,
                        1
                    )
                )
            }
        }
    }
}
