/*
 * Builds the athletics list screen: paged events from the view model go into the adapter, and once
 * a refresh has finished loading, the loaded rows go back to the view model, where applyFilters
 * uses them. setUpViews creates the lateinit adapter, so anything that touches `adapter` must run
 * after it. Every observer and coroutine is tied to viewLifecycleOwner, so it stops when the view
 * is destroyed. Toolbar, filter button and swipe-to-refresh are wired here, and bindViewModel
 * attaches the view model to the generated binding.
 */
package com.branelor.media.athletics.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.athletics3.AthleticsAdapter
import app.click.ClickHandler
import athletics.TabSelectionListener
import app.core.coroutines.BaseViewModel
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.AthleticsBinding
import databinding.AthleticsBindingImpl
import decoration.ItemSpacingDecoration
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.LoadState

@AndroidEntryPoint
class AthleticsFragment : Hilt_AthleticsFragment<AthleticsBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance and its cached paging data
     * survive view recreation.
     */
    val viewModel: AthleticsViewModel by viewModels()
    private lateinit var adapter: AthleticsAdapter

    override val baseViewModel: BaseViewModel
        get() = viewModel

    override val layoutId: Int
        get() = R.layout.athletics_fragment

    override fun setUpViews() {
        viewModel.currentSection.observe(viewLifecycleOwner) { callback ->
        }

        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.calendar_pin -> {
                    findNavController().navigate(AthleticsFragmentDirections.actionEventsFragmentToPinCalendarFragment())
                    true
                }
                else -> false
            }
        }

        adapter = AthleticsAdapter(viewModel)
        adapter.recyclerView = binding.recyclerView

        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(24))

        binding.recyclerView.adapter = adapter

        // collectLatest cancels a submitData still running for older PagingData as soon as newer
        // PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingData.collectLatest { adapter.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                // Only a finished refresh stores the snapshot, and nulls are dropped, so
                // updateLoadedEvents gets the rows loaded so far.
                if (it.refresh is LoadState.NotLoading) viewModel.updateLoadedEvents(adapter.snapshot().items.filterNotNull())
            }
        }

        // LiveData hands its current value to a new observer, so the initial (false, false) pair
        // also increments the count once on each view creation.
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            adapter.incrementRefreshCount()
        }

        // The observer below also calls updateEvents, so the list shows whichever of
        // filteredEvents and events was set last.
        viewModel.filteredEvents.observe(viewLifecycleOwner) { events ->
            adapter.updateEvents(events)
        }

        // Each new date goes to selectDay, which invalidates the data source and reloads the paged
        // list.
        viewModel.selectedDate2.observe(viewLifecycleOwner) { date ->
            viewModel.selectDay(date)
        }

        viewModel.filters.observe(viewLifecycleOwner) { filters ->
        }

        viewModel.events.observe(viewLifecycleOwner) { events ->
            adapter.updateEvents(events)
        }

        binding.filterButton.setOnClickListener {
            ClickHandler(25, this).onClick(it)
        }

        binding.tabLayout.addOnTabSelectedListener(
            TabSelectionListener { tab ->
                when (tab?.position) {
                }
            }
        )

        val layout = binding.swipeRefreshLayout
        // refresh sets the isRefreshing pair, and the observer above then bumps the adapter's
        // refresh count.
        layout.setOnRefreshListener {
            adapter.clearEnabled()
            viewModel.refresh()
            // The spinner is hidden at once and does not wait for the reload to finish.
            layout.isRefreshing = false
        }
    }

    override fun bindViewModel() {
        // The cast throws ClassCastException if binding is not the generated AthleticsBindingImpl.
        val bindingImpl = binding as AthleticsBindingImpl
        bindingImpl.mViewModel = viewModel
        // Mark the view model variable dirty, notify its change and schedule a rebind
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
        }
        bindingImpl.notifyPropertyChanged(39)
        bindingImpl.invalidateAll()
    }

    companion object {
        private const val INITIAL_TAB_INDEX = 0
    }
}
