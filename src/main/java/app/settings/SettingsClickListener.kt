/*
 * Handles clicks on the settings screen, choosing the action by the integer given at construction.
 * The actions are going back, signing out, opening help, or opening the terms of use or privacy
 * policy in the web-view destination, with a url and title read from string resources.
 */
package app.settings

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.bralario.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn

class SettingsClickListener(val fragment: SettingsFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.findNavController()
                    .navigateUp()
            }

            1 -> {
                // Signs out: the device token is deleted on the server, then the session and the
                // stored settings are cleared and the login state is posted.
                val model = fragment.viewModel
                // launchIn collects the sign-out flow in the view model's scope, so it keeps
                // running if the screen closes mid-way and stops only when the view model is
                // cleared.
                model.authAppRepository.signOut().launchIn(model.viewModelScope)
            }

            2 -> {
                // Opening help runs in the fragment's lifecycle scope and is cancelled if the
                // fragment is destroyed first.
                fragment.lifecycleScope.launch { SettingsHelpLauncher(fragment).open() }
            }

            3 -> {
                fragment.findNavController()
                    .navigate(
                        R.id.webview_fragment_nav_graph, bundleOf(
                            "url" to fragment.resources.getString(R.string.terms_of_use_url),
                            "title" to fragment.resources.getString(R.string.settings_terms_of_use)
                        ), null, null
                    )
            }

            else -> {
                fragment.findNavController()
                    .navigate(
                        R.id.webview_fragment_nav_graph, bundleOf(
                            "url" to fragment.resources.getString(R.string.privacy_policy_url),
                            "title" to fragment.resources.getString(R.string.privacy_policy_title)
                        ), null, null
                    )
            }
        }
    }
}
