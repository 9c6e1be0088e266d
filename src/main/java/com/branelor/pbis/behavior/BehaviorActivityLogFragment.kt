/*
 * Shows the activity log tab: it starts a load on the view model it shares with its parent
 * fragment and puts each emitted state's incentive list into a list adapter.
 */
package com.branelor.pbis.behavior

import pbis.notes.ActivityLogAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivityLogBindingBase
import com.branelor.bralario.R
import app.core.coroutines.BaseViewModel

class BehaviorActivityLogFragment :
    Hilt_BehaviorActivityLogFragment<ActivityLogBindingBase>() {

    /**
     * Scoped to the parent fragment, so this tab reads the same state as its sibling tabs.
     */
    override val viewModel: BehaviorViewModel by viewModels(ownerProducer = { requireParentFragment() })
    lateinit var adapter: ActivityLogAdapter


    override fun getLayoutId(): Int = R.layout.behavior_activity_log_fragment

    override fun setupViews() {
        adapter = ActivityLogAdapter(ActivityLogAdapter.DIFF_CALLBACK)
        viewModel.loadData2()
        lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect { state ->
                adapter.submitList(state.incentiveList)
            }
        }
        binding.activityList.adapter = adapter
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
