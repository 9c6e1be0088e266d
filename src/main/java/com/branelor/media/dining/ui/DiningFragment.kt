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
    }
}
