/*
 * Shows the overview tab: a rewards list plus a card for the student, both drawn from the view
 * model shared with the parent fragment. Setup starts a load and collects each state into the list
 * and the card. A pull to refresh starts another load, while a separate collector ends the refresh
 * spinner.
 */
package com.branelor.pbis.behavior

import pbis.notes.OverviewAdapter
import pbis.notes.StudentOverviewCollector
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.RefreshableListBindingBase
import com.branelor.bralario.R
import app.core.coroutines.BaseViewModel
import android.view.View
import com.bumptech.glide.Glide
import models.StudentUI

class StudentOverviewFragment :
    Hilt_StudentOverviewFragment<RefreshableListBindingBase>() {

    override val viewModel: BehaviorViewModel by viewModels(ownerProducer = { requireParentFragment() })
    lateinit var adapter: OverviewAdapter


    override fun getLayoutId(): Int = R.layout.student_overview_fragment

    override fun setupViews() {
        adapter = OverviewAdapter(OverviewAdapter.DIFF_CALLBACK)
        viewModel.loadData2()
        lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect { state ->
                adapter.submitList(state.rewardsList)
                // The card stays as the layout left it until a state carries a student. A later
                // state with no student leaves the last student shown.
                state.student?.let { showStudent(it) }
            }
        }
        // Each pull starts a fresh load, which may overlap a load that is already running.
        binding.refreshLayout.setOnRefreshListener { viewModel.loadData2() }
        // Ends the pull's spinner once a load is over.
        lifecycleScope.launchWhenStarted { StudentOverviewCollector(this@StudentOverviewFragment)() }
        binding.recyclerView.adapter = adapter
    }

    /** The student the overview is about: photo, name and points, on the card above the rewards. */
    private fun showStudent(student: StudentUI) {
        binding.cardView.visibility = View.VISIBLE
        binding.titleText.text = student.name
        binding.subtitleText.text = getString(R.string.reward_value_format, student.point)
        Glide.with(this).load(student.photo).circleCrop().into(binding.imageView)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
