/*
 * Hosts the class stream screen: it inflates streams_fragment, gives the binding the
 * StreamsViewModel, and in setupViews wires the list adapter, pull to refresh and the two badge
 * observers. The longer-running work runs in coroutines on the view lifecycle scope, so each
 * collector and the seen-announcements loop are cancelled when the view is destroyed.
 */
package com.branelor.rooms.streams.ui

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.coroutines.BaseViewModel
import app.streams.ui.StreamsAdapter
import com.branelor.bralario.R
import core.BaseFragment
import kotlinx.coroutines.launch
import streams.ui.StreamsActivityResultCallback
import streams.ui.StreamsBadgeCallback
import streams.ui.collectAdapterState
import streams.ui.collectUiState
import streams.ui.collectWhenStarted
import streams.ui.markAnnouncementsSeenLoop
import streams.ui.setupPermissionView

/**
 * The class stream: the selected class's posts, paged, with translation, the post count badge,
 * the notification banner, and the posts seen marked on the server.
 */
class StreamsFragment : BaseFragment<StreamsFragmentBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes and is the
     * same instance the helper functions reach through this fragment.
     */
    val streamsViewModel: StreamsViewModel by viewModels()

    /**
     * Assigned in setupViews; reading it before the views are set up throws.
     */
    lateinit var adapter: StreamsAdapter

    /** Asks for the notification permission; a grant hides the notice. */
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActivityResultCallback<Boolean> { StreamsActivityResultCallback(this, 0).onActivityResult(it) }
    )

    /** Opens the system settings; back from there the notice hides if notifications are on. */
    val notificationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { StreamsActivityResultCallback(this, 1).onActivityResult(it) }
    )

    override fun getLayoutId(): Int = R.layout.streams_fragment

    override fun getViewModel(): BaseViewModel = streamsViewModel

    override fun onBindingCreated() {
        binding.viewModel = streamsViewModel
    }

    override fun setupViews() {
        adapter = StreamsAdapter(streamsViewModel)
        binding.rvStreamsList.adapter = adapter
        // A pull both invalidates the current paging source and posts postsSeen, so the badge
        // observer also runs for the reloaded list.
        binding.swipeRefresh.setOnRefreshListener { streamsViewModel.refresh(); streamsViewModel.postsSeen.value = Unit }
        streamsViewModel.tabSelection.observe(viewLifecycleOwner) { StreamsBadgeCallback(this, 0).invoke(it) }
        streamsViewModel.postsSeen.observe(viewLifecycleOwner) { StreamsBadgeCallback(this, 1).invoke(it) }
        // Each job gets its own coroutine, so a collector that suspends indefinitely does not hold
        // up the ones launched after it.
        with(viewLifecycleOwner.lifecycleScope) {
            launch { collectAdapterState(this@StreamsFragment) }
            launch { collectUiState(this@StreamsFragment) }
            launch { collectWhenStarted(this@StreamsFragment) }
            launch { setupPermissionView(this@StreamsFragment) }
            launch { markAnnouncementsSeenLoop(streamsViewModel) }
        }
    }
}
