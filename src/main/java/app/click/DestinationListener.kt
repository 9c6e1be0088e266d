/*
 * Reacts to each destination change. It hides the banner, keeps the rooms-view flag and its stored
 * preference in step, and sends the view model one of two EmptyVisitorSet actions.
 */
package app.click

import android.view.View
import android.os.Bundle
import androidx.navigation.NavController as NavController2
import androidx.navigation.NavController.OnDestinationChangedListener as NavControllerListener
import androidx.navigation.NavDestination
import com.branelor.app.main.activity.MainActivity
import com.branelor.bralario.R

class DestinationListener(val activity: MainActivity) : NavControllerListener {

        override fun onDestinationChanged(
            controller: NavController2, destination: NavDestination, arguments: Bundle?
        ) {
            val binding = activity.binding
            val viewModel = activity.viewModel
            if (destination.id in activity.allTopLevelDestinations) {
                viewModel.hideBanner()
            }
            else{
                viewModel.bannerVisible.value = false
            }
            /* Show rooms and classes layout */
            if (destination.id !in activity.secondaryDestinations) {
                val isRoomsView =
                    (destination.id in activity.authDestinations) || activity.isMaterialsDestination(
                        destination
                    )
                viewModel.isRoomsView.value = isRoomsView
                viewModel.preferences.putBoolean("is_rooms_view", isRoomsView)
            }
            // Login hides the badge and sends FIRST. Every other destination clears isNavigating
            // and sends SECOND, so the terms screen gets SECOND followed by FIRST.
            if (destination.id == R.id.loginFragment) {
                binding.velvoRioBadgeView.visibility = View.GONE
                viewModel.handleAction(EmptyVisitorSet.FIRST)
            } else {
                activity.isNavigating = false
                viewModel.handleAction(EmptyVisitorSet.SECOND)
            }
            // The terms of use, not yet accepted, hide the bottom menu as the login does.
            if (destination.id == R.id.termsOfUseFragment) viewModel.handleAction(EmptyVisitorSet.FIRST)
        }
    }
