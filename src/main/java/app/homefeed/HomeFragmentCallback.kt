/*
 * Receives activity results, pull-to-refresh events and dismiss events for the home fragment
 * through one object. The kind number passed in decides how onActivityResult reads its untyped
 * result: kind 1 as a permission grant flag, any other kind as an ActivityResult. Granted or
 * enabled notifications hide both permission views and reset the shared menu.
 */
package app.homefeed

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.coroutines.DimensionUtils
import app.listeners.ActivityResultListener
import app.news.databinding.MediaHomeFragmentBinding
import app.utils.toSafeInt
import com.branelor.media.home.ui.HomeFragment

class HomeFragmentCallback(private val fragment: HomeFragment, private val kind: Int) : ActivityResultListener, ActivityResultCallback<Any>,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(result: Any) {
        when(kind) {
            1 -> {
                // Kind 1 expects the Boolean from a permission request; any other result type
                // makes this cast throw.
                val isGranted = result as Boolean
                if (isGranted) {
                    (fragment.binding as MediaHomeFragmentBinding).safePermissionView.apply {
                        visibility = View.GONE
                    }
                    (fragment.binding as MediaHomeFragmentBinding).safePermissionView2.apply {
                        visibility = View.GONE
                    }
                    fragment.sharedMenuViewModel.resetMenu()
                } else {
                    // Each denial raises the live deny count and persists it. HomeFragmentAction
                    // kind 2 reads this count, so after two denials it opens settings instead of
                    // requesting again.
                    val permissionDenyCount = fragment.homeViewModel.mutablePermissionDenyCount
                    val currentCount = permissionDenyCount.value.toSafeInt()
                    permissionDenyCount.value = currentCount + 1
                    fragment.homeViewModel.preferencesManager.putInt(permissionDenyCount.value.toSafeInt(), "permission_deny_count")
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                // Returning from settings gives no grant flag, so the actual system notification
                // state is checked here.
                if(DimensionUtils.areNotificationsEnabled(NotificationManagerCompat.from(fragment.requireActivity().applicationContext))) {
                    fragment.sharedMenuViewModel.resetMenu()
                    (fragment.binding as MediaHomeFragmentBinding).safePermissionView.apply {
                        visibility = View.GONE
                    }
                    (fragment.binding as MediaHomeFragmentBinding).safePermissionView2.apply {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /** Kind 0: the pull to refresh of the home screen reloads its dashboard and its menu of sections. */
    override fun onRefresh() {
        // Setting isRefreshing to false right after the reload is triggered stops the spinner
        // without waiting for the reload to finish.
        fragment.homeViewModel.reload.value = Unit
        fragment.sharedMenuViewModel.resetMenu()
        (fragment.binding as MediaHomeFragmentBinding).refreshLayout.isRefreshing = false
    }

    /**
     * Clears the selected section when the listener reports a dismiss.
     */
    override fun onDismiss() {
        fragment.homeViewModel.mutableSelectedSection.value = null
    }

}
