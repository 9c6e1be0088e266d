/*
 * Hosts the home screen on top of an activity-scoped HomeViewModel. bindObservers wires each
 * LiveData to a handler tied to the view's lifecycle, asks for notification permission, and
 * collects the view model's one-off actions and navigation commands. It then attaches the refresh
 * and avatar listeners. The pick-media and permission launchers are created when the fragment is
 * constructed and answered through HomeFragmentCallback.
 */
package com.branelor.media.home.ui

import android.Manifest
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.click.ClickHandler
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.bralario.R
import app.core.coroutines.BaseViewModel
import app.core.coroutines.navigateTo
import core.hasNotificationPermission
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import dagger.hilt.android.AndroidEntryPoint
import app.news.databinding.MediaHomeFragmentBinding
import app.homefeed.HomeFeedAdapter
import app.homefeed.HomeFragmentCallback
import app.homefeed.NotificationPermissionCoroutine
import app.homefeed.OpenNewsArticle
import app.news.ui.NewsToNewsDetailsAction
import androidx.navigation.fragment.findNavController
import homefeed.HomeFragmentHandler
import homefeed.HomeListener
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<MediaHomeFragmentBinding>(), HomeListener {
    val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()

    /**
     * Passing the activity as owner makes every fragment in that activity share one HomeViewModel,
     * as activityViewModels does for the menu model.
     */
    val homeViewModel: HomeViewModel by viewModels<HomeViewModel>(ownerProducer = {
        requireActivity()
    })

    @Inject
    lateinit var homeAdapter: HomeFeedAdapter
    /**
     * Activity-result launchers must be registered before the fragment is started, so both are
     * created as properties at construction.
     */
    val requestPermissionLauncher = registerForActivityResult(
        RequestPermission(), HomeFragmentCallback(this, 1)::onActivityResult
    )

    val pickMediaLauncher = registerForActivityResult(StartActivityForResult(), HomeFragmentCallback(this, 2)::onActivityResult)
    override fun getLayoutId() = R.layout.home_fragment

    override fun getBaseViewModel(): BaseViewModel = homeViewModel

    override fun bindObservers() {
        homeViewModel.currentSchool.observe(viewLifecycleOwner, HomeFragmentHandler(this, 0))

        // Checked once up front and handed to the coroutine below
        val notificationsEnabled = hasNotificationPermission(NotificationManagerCompat.from(requireActivity()))
        // This uses the fragment's lifecycleScope, not the view's, and receives the state read
        // before any prompt. If notifications are off, the prompt is launched and the coroutine
        // still gets false.
        lifecycleScope.launch {
            if (!notificationsEnabled) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            NotificationPermissionCoroutine(this@HomeFragment, notificationsEnabled)()
        }

        homeViewModel.sectionTitle.observe(viewLifecycleOwner, HomeFragmentHandler(this, 1))

        homeViewModel.permissionDenyCount.observe(viewLifecycleOwner, HomeFragmentHandler(this, 2))

        homeViewModel.homeSections.observe(viewLifecycleOwner, HomeFragmentHandler(this, 3))

        // A tapped news card (OpenNewsArticle) opens the article's details.
        viewLifecycleOwner.lifecycleScope.launch {
            // actions has no replay and buffers only one extra value, so an action sent while this
            // collector is stopped is dropped. Any action other than OpenNewsArticle is ignored
            // here.
            homeViewModel.actions.collect { action ->
                if (action is OpenNewsArticle) findNavController().navigate(NewsToNewsDetailsAction(action.news))
            }
        }
        // The view model's navigation (an events card opens the events screen).
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.navigationCommands.collect { findNavController().navigateTo(it) }
        }

        // Click listeners are attached each time observers are bound, which follows each new view.
        bindClickEvents()
    }

    private fun bindClickEvents() {
        binding.refreshLayout.setOnRefreshListener(HomeFragmentCallback(this, 0))
        binding.avatarView.setOnClickListener(ClickHandler(27, this))
    }

    /**
     * This sets the layout's data-binding variable so its expressions read from homeViewModel.
     */
    override fun bindViewModel() {
        binding.viewModel = homeViewModel
    }
}
