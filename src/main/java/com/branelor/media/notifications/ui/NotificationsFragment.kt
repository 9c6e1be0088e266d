/*
 * Shows notifications in a RecyclerView with pull-to-refresh, and gives NotificationsViewModel to
 * the layout binding. setUpViews builds and attaches the adapter, then starts two collector
 * coroutines in the view's lifecycle scope, so they stop when the view is destroyed and start
 * again with each new view.
 */
package com.branelor.media.notifications.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.coroutines.BaseViewModel
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.notifications.ui.NotificationsAdapter
import notifications.NotificationsFlowCollector
import notifications.NotificationsStateCollector
import notificationsbinding.NotificationsFragmentBinding

@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment<NotificationsFragmentBinding>() {
    /**
     * Assigned in setUpViews; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: NotificationsAdapter
    val notificationsViewModel: NotificationsViewModel by viewModels()

    override fun getLayoutId() = R.layout.notifications_fragment
    override fun getViewModel(): BaseViewModel = notificationsViewModel

    override fun setUpViews() {
        adapter = NotificationsAdapter(NotificationsAdapter.DIFF_CALLBACK)
        binding.notificationsRecyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch(block = NotificationsFlowCollector(this))
        viewLifecycleOwner.lifecycleScope.launch(block = NotificationsStateCollector(this))
        val layout = binding.swipeRefreshLayout
        layout.setOnRefreshListener {
            adapter.refresh()
            // The spinner is cleared in the same callback that asks for the refresh, so it hides
            // at once instead of when new data arrives.
            layout.isRefreshing = false
        }
    }

    override fun bindViewModel() {
        binding.viewModel = notificationsViewModel
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
