/*
 * Drives the events screen: it binds EventsViewModel to the layout and wires the toolbar menu,
 * search view, list, calendar, tabs, filter-sheet result and pull-to-refresh to it. Paged events
 * flow from the view model's pagingData into EventsAdapter. Search and filter changes are written
 * onto the view model's eventsDataSourceFactory and reach the list when a paging source is
 * invalidated or the adapter refreshes. Reloads requested through the view model come back as
 * refreshState, which the fragment turns into adapter.refresh().
 */
package com.branelor.media.events.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.branelor.bralario.R
import app.events.databinding.EventsBinding as FragmentEventsBinding
import decoration.SpacingItemDecoration
import app.events.EventsAdapter
import app.events.EventsAdapterStateCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.EventsFragmentTabListener
import app.core.coroutines.BaseViewModel
import app.events.EventsActionHandler
import app.filters.FilterSelection
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.appcompat.widget.SearchView
import base.bindSearchView

class EventsFragment : Hilt_EventsFragment<FragmentEventsBinding>() {

    override fun getLayoutId(): Int = R.layout.events_fragment

    /**
     * Assigned in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: EventsAdapter

    /**
     * Scoped to this fragment, created on first access and kept across configuration changes.
     */
    val eventsViewModel: EventsViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = eventsViewModel

    override fun bindViewModel() {
        binding.apply {
            // Sets the binding's model variable so layout expressions can read the view model.
            model = eventsViewModel
        }
    }

    override fun setupViews() {
        // With no attached activity the safe call skips setting the title.
        activity?.setTitle(getString(R.string.title_events_fragment))

        // Relies on adapter being assigned below before the first section value arrives; each new
        // section reloads the list.
        eventsViewModel.currentSectionState.observe(viewLifecycleOwner) {
            adapter.refresh()
        }

        binding.menuEvents.setOnMenuItemClickListener {
            // The filter opens the sheet of the section's calendars, with the picked one checked.
            if (it.itemId == R.id.events_filter) {
                val calendars = eventsViewModel.currentSectionState.value?.filters.orEmpty()
                // A null typeId is sent as 0L, and the result listener below maps 0 back to no
                // selection.
                findNavController().navigate(R.id.action_eventsFragment_to_eventFilters, bundleOf("filters" to calendars.toTypedArray(), "selected_filter_id" to (eventsViewModel.eventsDataSourceFactory.typeId ?: 0L)))
                return@setOnMenuItemClickListener true
            }
            // The search item opens its search view only.
            if (it.itemId == R.id.search_menu_item) return@setOnMenuItemClickListener false
            // Any other menu item, like pull-to-refresh, sets refreshState to (false, true), and
            // its observer below calls adapter.refresh().
            eventsViewModel.refresh()
            true
        }
        // Typing in the search view lists the events that match the text; an empty text lists all.
        (binding.menuEvents.menu.findItem(R.id.search_menu_item).actionView as SearchView).bindSearchView(viewLifecycleOwner.lifecycle) { query ->
            val sourceFactory = eventsViewModel.eventsDataSourceFactory
            // An empty query is compared as null, so clearing "abc" sets searchQuery to null and
            // reloads, while retyping the same text reloads nothing.
            if (query.ifEmpty { null } != sourceFactory.searchQuery) {
                sourceFactory.searchQuery = query.ifEmpty { null }
                // Only the current source is invalidated, so the Pager asks the factory for a new
                // one that reads searchQuery; with no source nothing reloads.
                sourceFactory.pagingSource?.invalidate()
            }
        }

        adapter = EventsAdapter(eventsViewModel, binding.rvEventsList)

        binding.rvEventsList.addItemDecoration(SpacingItemDecoration(24))
        binding.rvEventsList.adapter = adapter
        binding.calendarView.attach(eventsViewModel, viewLifecycleOwner)

        // collectLatest cancels the previous submitData when new PagingData arrives; the job ends
        // with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            eventsViewModel.pagingData.collectLatest { adapter.submitData(it) }
        }
        // The list or its empty text, as the loads settle.
        viewLifecycleOwner.lifecycleScope.launch { EventsAdapterStateCollector(this@EventsFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                // The spinner shows only while the refresh load is Loading, so both NotLoading and
                // Error hide it.
                binding.srlEvents.isRefreshing = it.refresh is LoadState.Loading
            }
        }

        eventsViewModel.selectedEvent.observe(viewLifecycleOwner) {
            // Rebinds every row whenever the selected event changes.
            adapter.notifyDataSetChanged()
        }
        eventsViewModel.error.observe(viewLifecycleOwner) {
            binding.srlEvents.isRefreshing = false
        }
        eventsViewModel.dates.observe(viewLifecycleOwner) {
            // Each new dates list returns the list to its first item.
            binding.rvEventsList.scrollToPosition(0)
        }
        eventsViewModel.emptyState.observe(viewLifecycleOwner) { isEmpty ->
            binding.rvEventsList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
        // Only the second value counts, so the initial (false, false) delivered on observing does
        // not reload.
        eventsViewModel.refreshState.observe(viewLifecycleOwner) { (_, shouldRefresh) ->
            if (shouldRefresh) {
                adapter.refresh()
            }
        }

        binding.tabLayout.addOnTabSelectedListener(EventsFragmentTabListener(this))

        // The calendar picked in the filter sheet lists its events (EventsActionHandler kind 2).
        setFragmentResultListener("filters") { _, result ->
            val calendarId = result.getLong("selected_filter_id")
            EventsActionHandler(2, this).invoke(calendarId.takeIf { it != 0L }?.let { FilterSelection(it) })
        }

        binding.srlEvents.setOnRefreshListener {
            eventsViewModel.refresh()
        }
    }
}
