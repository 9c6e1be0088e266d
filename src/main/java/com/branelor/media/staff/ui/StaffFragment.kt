/*
 * Shows the staff directory as a paged grid with a group filter and a search box, all driven by
 * StaffViewModel. Paging data flows from the view model's staffPagingFlow into StaffListAdapter,
 * and the adapter's load states drive the refresh spinner and the empty state. The filter sheet is
 * filled from the FilterItem list held in resultsLiveData and returns the chosen group id through
 * the "filters" fragment result. The selected group then comes back through staffState, which
 * switches the filter icon.
 */
package com.branelor.media.staff.ui

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import kotlinx.coroutines.Job
import com.branelor.bralario.R
import core.launchAndCollect
import dagger.hilt.android.AndroidEntryPoint
import staff.binding.StaffFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.media.staff.GridSpacingItemDecoration
import app.media.staff.StaffListAdapter
import app.media.staff.StaffSearchListener
import app.media.staff.StaffFilterCallback
import app.media.staff.updateEmptyState
import app.filters.FilterItem
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener

@AndroidEntryPoint
class StaffFragment : Hilt_StaffFragment<StaffFragmentBinding>() {

    /**
     * Scoped to this fragment, so the instance and its cached paging flow outlive configuration
     * changes but not the fragment itself.
     */
    val staffViewModel: StaffViewModel by viewModels()

    /** The view model under the name the shared action lambdas use. */
    val viewModel: StaffViewModel get() = staffViewModel
    /**
     * Built in setupAdapter, so that call must have run before setupViews attaches the adapter and
     * before setupObservers collects its load states.
     */
    lateinit var adapter: StaffListAdapter

    /**
     * Both stay null when the toolbar has no search item or when its action view is not a
     * SearchView.
     */
    var searchView: SearchView? = null
    var searchListener: Job? = null
    var searchMenuItem: MenuItem? = null

    /**
     * Reapplied to the search view, without submitting it, whenever the search menu item is
     * picked.
     */
    var searchQuery = ""

    override fun setupAdapter() {
        adapter = StaffListAdapter(staffViewModel)
    }

    override fun setupObservers() {
        staffViewModel.currentSection.observe(
            viewLifecycleOwner
        ) {
            // Each section emission hands the section's staff groups to the group filter.
            if (it != null) StaffFilterCallback(this, 0).invoke(it)
        }
        // The group picked in the filter sheet filters the staff (StaffFilterCallback kind 1).
        setFragmentResultListener("filters") { _, result ->
            val groupId = result.getLong("selected_filter_id")
            (staffViewModel.resultsLiveData.value as? List<*>).orEmpty().filterIsInstance<FilterItem>()
                .firstOrNull { it.id == groupId }?.let { StaffFilterCallback(this, 1).invoke(items.IdName(it.name, it.id)) }
        }
        // A non-null group means a filter is active and shows the applied icon; null restores the
        // plain icon, and both icons are tinted white.
        staffViewModel.staffState.launchAndCollect(viewLifecycleOwner) { selectedGroup ->
            requireBinding().apply {
                if (selectedGroup != null) {
                    toolbar.menu.findItem(R.id.filter_menu_item).apply {
                        setIcon(R.drawable.ic_filter_applied)
                        icon?.setTint(
                            requireContext().getColor(
                                R.color.white
                            )
                        )
                    }
                } else {
                    toolbar.menu.findItem(R.id.filter_menu_item).apply {
                        setIcon(R.drawable.ic_filter)
                        icon?.setTint(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                    }
                }
            }
        }
        // Load all the staff from all listed directories
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work for an older PagingData as soon as a newer one arrives, for
            // example after the group changes.
            staffViewModel.staffPagingFlow.collectLatest {
                requireBinding().apply { swipeRefreshLayout.isRefreshing = false }
                adapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                // The spinner is on only while a refresh load is running, so it also shows for
                // reloads that did not start from the swipe.
                requireBinding().swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading
                // A settled load shows the list, or the empty text when it holds no one (StaffEmptyStateUpdater).
                updateEmptyState(it)
            }
        }

        requireBinding().swipeRefreshLayout.apply {
            setOnRefreshListener {
                // The refresh listener clears the swipe spinner at once; the load-state collector
                // turns it back on while the reload runs.
                adapter.refresh()
                isRefreshing = false
            }
        }
    }

    override fun getLayoutId() = R.layout.staff_fragment

    override fun setupViews() {
        requireBinding().apply {
            viewModel = staffViewModel
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(GridSpacingItemDecoration())
            // Typing in the search view searches the directory (StaffSearchListener).
            toolbar.menu.findItem(R.id.search_menu_item)?.let { item ->
                searchMenuItem = item
                // A safe cast, so an action view of another type just leaves searchView null and
                // no query listener is set.
                searchView = item.actionView as? SearchView
                searchView?.setOnQueryTextListener(StaffSearchListener(this@StaffFragment))
            }
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.filter_menu_item -> {
                        // The sheet offers the section's groups, with the picked one checked.
                        val groups = (staffViewModel.resultsLiveData.value as? List<*>).orEmpty().filterIsInstance<FilterItem>()
                        // The sheet gets the groups as an IdName array and the selected id, or 0
                        // when no group is chosen, so no entry is checked.
                        findNavController().navigate(R.id.action_staff_filters, bundleOf("filters" to groups.map { group -> items.IdName(group.name, group.id) }.toTypedArray(), "selected_filter_id" to (staffViewModel.staffState.value?.id ?: 0L)))
                        true
                    }
                    R.id.search_menu_item -> {
                        searchMenuItem = it
                        searchView = it.actionView as? SearchView
                        // Passing false only fills in the text and does not submit it, so no new
                        // search starts here.
                        searchView?.setQuery(searchQuery, false)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    /**
     * The base class gets the same instance the fragment binds and observes.
     */
    override fun getBaseViewModel() = staffViewModel
}
