/*
 * Hosts the behavior screen as a pager of tabs chosen by the user's role, with each tab's title
 * tied to its pager position and the view model bound into the layout. Each tab fragment asks its
 * parent fragment for its view model. Navigation events from the view model are passed to the nav
 * controller.
 */
package com.branelor.pbis.behavior

import pbis.notes.BehaviorTabsAdapter
import androidx.fragment.app.viewModels
import bh.TabItem
import app.ui.binding.BehaviorTabsBindingBase
import com.branelor.bralario.R
import com.google.android.material.tabs.TabLayoutMediator
import app.core.coroutines.BaseViewModel
import app.core.coroutines.collectWithLifecycle
import app.classwork.ui.TabListener

class BehaviorFragment : Hilt_BehaviorFragment<BehaviorTabsBindingBase>() {

    override val viewModel: BehaviorViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.behavior_fragment

    override fun setupViews() {

        binding.root.announceForAccessibility(getString(R.string.title_behavior_fragment))

        // Collected only while the view lifecycle is active, and the block ignores each value.
        viewModel.viewState.collectWithLifecycle(viewLifecycleOwner) { }
        // A note's reply sent as a message opens its thread.
        viewModel.events.collectWithLifecycle(viewLifecycleOwner) { (it as? androidx.navigation.NavDirections)?.let(androidx.navigation.fragment.NavHostFragment.findNavController(this)::navigate) }

        // Guardians also get the notes tab
        val tabs = if (viewModel.authRepository.user.value.isGuardian()) {
            // List order sets each tab's position. A guardian gets the overview at 0, notes at 1
            // and the activity log at 2. Other users get the overview at 0 and the activity log at
            // 1.
            ArrayList<TabItem>().apply {
                add(TabItem(R.string.student_overview, StudentOverviewFragment()))
                add(TabItem(R.string.notes_tab_title, StudentNotesFragment()))
                add(TabItem(R.string.activity_log_tab_title, BehaviorActivityLogFragment()))
            }
        } else {
            ArrayList<TabItem>().apply {
                add(TabItem(R.string.student_overview, StudentOverviewFragment()))
                add(TabItem(R.string.activity_log_tab_title, BehaviorActivityLogFragment()))
            }
        }

        binding.pager.adapter = BehaviorTabsAdapter(this, tabs)

        // Swiping is turned off, so the page changes only when a tab is selected.
        binding.pager.isUserInputEnabled = false

        // Titles are looked up in tabs by position, so this lookup and the pager adapter must use
        // the same list.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(tabs[position].title)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(TabListener(2, this))
    }


    /**
     * Gives the layout the view model, and this fragment as lifecycle owner, so the layout's
     * bindings can observe values that change.
     */
    override fun onBindingCreated() = with(binding) {
        vm = viewModel
        lifecycleOwner = this@BehaviorFragment
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
