/*
 * Shows the paged classwork list for the selected class under a tab bar. It adds a badge count on
 * the first tab, a pull-to-refresh spinner and the class name. The base class calls
 * onFragmentCreated from onCreate, so the adapter exists before setupViews runs after the view is
 * made. setupViews then ties each view model stream to the views through the view lifecycle. The
 * observers stop when the view is destroyed and attach again when it is recreated.
 */
package com.branelor.classwork.ui

import androidx.fragment.app.viewModels
import app.classwork.databinding.ClassworkListFragmentBinding
import app.classwork.ui.ClassworkListAdapter
import app.classwork.ui.TabListener
import app.core.coroutines.BaseViewModel
import com.branelor.core.coroutines.collectWith
import com.branelor.core.ui.BaseFragmentVM
import com.branelor.bralario.R
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ClassworkListFragment : BaseFragmentVM<ClassworkListFragmentBinding>() {

    private val classworkViewModel: ClassworkListViewModel by viewModels()

    lateinit var adapter: ClassworkListAdapter

    override fun getLayoutId() = R.layout.classwork_list_fragment

    override fun onFragmentCreated() {
        // The adapter takes the view model itself. It is built once per fragment instance, so it
        // outlives a recreated view, and each new RecyclerView picks it up again in setupViews.
        adapter = ClassworkListAdapter(classworkViewModel)
    }

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
        // Back from an assignment (handed in, deleted), the list loads again; the first time there is no source yet.
        classworkViewModel.pagerState.refresh()
        classworkViewModel.assignmentsPagingFlow.observe(viewLifecycleOwner) { pagedList ->
            adapter.submitList(pagedList)
        }
        // The saved tab is selected before the listener is added, so restoring it does not run the
        // tab listener. getTabAt returns null for a position past the last tab, and then nothing
        // is selected.
        binding.tabLayout.getTabAt(classworkViewModel.selectedTabPosition)?.select()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each selection builds a new TabListener and hands it the chosen tab.
                TabListener(0, this@ClassworkListFragment).onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        classworkViewModel.filterResult.observe(viewLifecycleOwner) { count ->
            binding.tabLayout.getTabAt(0)?.orCreateBadge?.number = count
        }
        collectWith(classworkViewModel.classworkFlow, viewLifecycleOwner) { isRefreshing ->
            binding.swipeRefresh.isRefreshing = isRefreshing
        }
        collectWith(classworkViewModel.classesState, viewLifecycleOwner) { className ->
            binding.tvClassName.text = className
        }
    }

    override fun onBindingCreated() {
        // This replaces the base class's bindViewModel hook. The layout's viewModel variable is
        // set during onCreateView, before setupViews runs.
        binding.viewModel = classworkViewModel
    }

    /**
     * Returns the same instance, so the base class collects loading and navigation commands from
     * this screen's view model.
     */
    override val viewModel: ClassworkListViewModel
        get() = classworkViewModel

    companion object {
        /** The tab selected when the screen opens: the first. */
        const val DEFAULT_POSITION = 0
    }
}
