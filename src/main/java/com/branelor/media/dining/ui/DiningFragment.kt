package com.branelor.media.dining.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.bralario.R
import com.branelor.core.ui.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import dining.DiningListAdapter
import dining.DiningMenuCollector
import dining.DiningNoPostsCollector
import diningbinding.DiningFragmentBinding
import kotlinx.coroutines.launch
import dining.DiningEventHandler
import filters.DiningListing
import items.IdName
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController

/**
 * The dining menus of the selected location, day by day, with the nutrition disclaimer link.
 */
@AndroidEntryPoint
class DiningFragment : BaseFragment<DiningFragmentBinding>() {

    val viewModel: DiningViewModel by viewModels()

    lateinit var diningAdapter: DiningListAdapter

    override fun getLayoutId(): Int = R.layout.dining_fragment

    override fun setupViews() {
        diningAdapter = DiningListAdapter(viewModel)
        binding.rvDiningFragment.adapter = diningAdapter
        // Both run while the view lives: the paged menus into the adapter, and the list or its
        // empty text as the load state settles.
        viewLifecycleOwner.lifecycleScope.launch(block = DiningMenuCollector(this))
        viewLifecycleOwner.lifecycleScope.launch(block = DiningNoPostsCollector(this))
        // The section's dining locations go to the filter and its menus load; the disclaimer link
        // follows the listed location.
        viewModel.currentSection.observe(viewLifecycleOwner) { if (it != null) DiningEventHandler(this, 0).invoke(it) }
        viewModel.disclaimer.observe(viewLifecycleOwner) { DiningEventHandler(this, 2).invoke(it) }
        // The filter opens the sheet of the section's dining locations, with the picked one checked.
        binding.toolbar.setOnMenuItemClickListener {
            val locations = viewModel.diningItems.value.filterIsInstance<DiningListing>().map { location -> IdName(location.name, location.id) }
            findNavController().navigate(R.id.filtersBottomSheetDialog, bundleOf("filters" to locations.toTypedArray(), "selected_filter_id" to (viewModel.selectedLocationId.value ?: 0L)))
            true
        }
        // The location picked in the sheet is marked on the filter (kind 1) and its menus load.
        setFragmentResultListener("filters") { _, result ->
            val location = viewModel.diningItems.value.filterIsInstance<DiningListing>().firstOrNull { it.id == result.getLong("selected_filter_id") }
            DiningEventHandler(this, 1).invoke(location)
            if (location != null) DiningEventHandler(this, 3).invoke(location.id)
        }
    }
}
