/*
 * Runs one of several MainActivity actions, chosen by the id fixed at construction. The same
 * single-argument call serves every action, and obj is cast to the type that branch needs: a
 * Boolean, Int, array, ValueSource, Badge or NavOptionsBuilder. The branches can toggle the bottom
 * navigation, hand an Int to DimensionUtils for the root view, open the schools sheet, react to a
 * terms result, switch the rooms side, set a badge count or fill pop-up rules for a navigation.
 */
package app.click

import androidx.core.app.NotificationManagerCompat
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.coroutines.DimensionUtils
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import badge.Badge
import bindings.orFalse
import androidx.navigation.NavOptionsBuilder
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.bralario.R
import kotlinx.coroutines.launch
import app.school.model.PageLoadState

class ActivityCallback(val id: Int, val activity: MainActivity) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when(id){
            0 ->{
                val it = obj as Boolean
                if (it) {
                    // The layout request is posted, so it runs after the visibility change below
                    // has already been applied.
                    activity.binding.bottomNavigationView.post {
                        activity.binding.bottomNavigationView.requestLayout()
                    }
                    activity.binding.bottomNavigationView.visibility = View.VISIBLE
                    activity.binding.bottomNavigationDivider.visibility = View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the navigation and its divider give up their
                    // space in the layout.
                    activity.binding.bottomNavigationView.visibility = View.GONE
                    activity.binding.bottomNavigationDivider.visibility = View.GONE
                }
            }
            1->{
                val it= obj as Int
                DimensionUtils.updateView(
                    activity.binding.root,
                    it,
                    true,
                    12,
                )
            }
            2->{
                val it = obj as Array<PageLoadState>
                // The class simple name is the fragment tag, so the sheet can be looked up again
                // by that name.
                SchoolsMenuBottomSheetDialog().show(
                    activity.supportFragmentManager, SchoolsMenuBottomSheetDialog::class.simpleName
                )
            }
            3 -> {
                when (val state = obj as ValueSource<*>) {
                    is LocalizedSuccess<*> -> {
                        activity.navController.navigate(R.id.termsOfUseFragment, null, null, null)
                    }

                    is ErrorWithStringRes<*> -> {
                        // Only errorCode -1 calls navController.navigateUp(). Every other error is ignored.
                        if (state.errorCode == -1) {
                            activity.navController.navigateUp()
                        }
                    }
                }
            }
            4 -> {
                val isRoomsView = obj as Boolean
                // The choice goes both to the view model and to preferences, under the same key
                // that DestinationListener writes.
                activity.viewModel.isRoomsView.value = isRoomsView
                activity.viewModel.preferences.putBoolean(
                    "is_rooms_view",
                    isRoomsView,
                )
                // The badge counters follow the side: subscribed on the rooms side while signed in,
                // disconnected on leaving it.
                activity.followBadges(isRoomsView && activity.viewModel.roomsLoginState.value.peekContent() is LocalizedSuccess<*>)

                // Here permission picks the path. Granted with the dialog already shown restores
                // the start destination. Granted without it restores the destination and then
                // shows the dialog. Not granted asks for permission instead of navigating.
                if (isRoomsView) {
                    if (permissionGranted(activity) && activity.viewModel.isNotificationDialogShown()) {
                        MainActivity.restoreStartDestination(activity)
                    } else if (permissionGranted(activity) && !activity.viewModel.isNotificationDialogShown()) {
                        MainActivity.restoreStartDestination(activity)
                        activity.viewModel.showNotificationDialog()
                    } else if (!permissionGranted(activity)) {
                        // Request push notification permission
                        activity.isNavigating = true
                        // The launcher exists only on API 33 and up, where POST_NOTIFICATIONS must
                        // be requested at runtime; below that, nothing is asked.
                        val launcher =
                            if (Build.VERSION.SDK_INT >= 33) activity.resultLauncher else null
                        launcher?.launch("android.permission.POST_NOTIFICATIONS")
                        val model = activity.viewModel
                        model.pendingNavigation.value = null
                    }
                } else {
                    // collectActivityState suspends, so it runs in a coroutine tied to the
                    // activity's lifecycle.
                    activity.isNavigating = false
                    activity.lifecycleScope.launch {
                        collectActivityState(activity)
                    }
                }
            }
            5->{
                val it = obj as Badge
                activity.binding.velvoRioBadgeView.setBadgeCount(it.count)
            }
            6->{
                val it = obj as NavOptionsBuilder
                // Inclusive, so the screen being left is removed from the back stack as well.
                it.popUpTo(activity.navController.currentDestination?.id!!) {
                    inclusive = true
                }
            }
            else->{
                // Every id other than 0 to 6 lands here. It pops back to the graph's own id but
                // keeps that entry, so only the entries above it are cleared.
                val it = obj as NavOptionsBuilder
                val defaultStartDestination =
                    activity.navController.graph.id
                it.popUpTo(defaultStartDestination) {
                    inclusive = false
                }
            }
        }
    }

    /**
     * Uses whether the app's notifications are enabled as the permission check.
     */
    private fun permissionGranted(activity: MainActivity): Boolean {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled()
    }
}
