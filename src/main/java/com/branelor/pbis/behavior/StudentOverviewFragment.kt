package com.branelor.pbis.behavior

import pbis.notes.OverviewAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.RefreshableListBindingBase
import com.branelor.bralario.R
import app.core.coroutines.BaseViewModel

class StudentOverviewFragment :
    Hilt_StudentOverviewFragment<RefreshableListBindingBase>() {

    override val viewModel: BehaviorViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Assigned in setupViews. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: OverviewAdapter


    override fun getLayoutId(): Int = R.layout.student_overview_fragment

    override fun setupViews() {
        adapter = OverviewAdapter(OverviewAdapter.DIFF_CALLBACK)
        viewModel.loadData2()
        // The collector follows the fragment lifecycle, not the view lifecycle, and is suspended
        // while below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect { state ->
                adapter.submitList(state.rewardsList)
            }
        }
        // Pull-to-refresh reruns the same load that setup triggers.
        binding.refreshLayout.setOnRefreshListener { viewModel.loadData2() }
        binding.recyclerView.adapter = adapter
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
