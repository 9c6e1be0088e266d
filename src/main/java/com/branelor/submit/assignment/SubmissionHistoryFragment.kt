/*
 * Displays a submission's history as a list. setupViews announces the screen title for
 * accessibility and attaches a SubmissionHistoryAdapter built around the view model. It then
 * passes each list that submissionsFlow emits to the adapter.
 */
package com.branelor.submit.assignment

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.assignment.ui.SubmissionHistoryAdapter
import app.core.coroutines.BaseViewModel
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.SubmissionHistoryFragmentBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubmissionHistoryFragment : BaseFragment<SubmissionHistoryFragmentBinding>() {

    val viewModel by viewModels<SubmissionHistoryViewModel>()
    lateinit var adapter: SubmissionHistoryAdapter

    override val layoutId: Int get() = R.layout.submission_history_fragment
    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        binding.root.announceForAccessibility(getString(R.string.title_submission_history_screen))
        adapter = SubmissionHistoryAdapter(viewModel)
        binding.recyclerViewSubmissionHistory.adapter = adapter
        // The adapter is assigned before collection starts, so the lateinit field is set before
        // submitList is first called. The viewLifecycleOwner scope stops collecting when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.submissionsFlow.collect { adapter.submitList(it) }
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }
}
