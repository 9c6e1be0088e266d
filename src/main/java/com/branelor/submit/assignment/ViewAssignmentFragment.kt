/*
 * Shows one assignment and its submission, driven by SubmitAssignmentViewModel. bindViewModel
 * loads the assignment named by the navigation argument, and bindListeners connects the view
 * model's LiveData and flows to views. The dirty flag enables the message board, the upload flag
 * disables the message input, and the attachment list feeds the history adapter. Sent messages and
 * errors show as toasts. Navigation events and the back button both pop the screen.
 */
package com.branelor.submit.assignment

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attachment.AttachmentUI
import base.CoreViewModel
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ViewAssignmentBinding
import app.flags.OneShotValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.assignment.ui.ViewAssignmentFragmentArgs
import app.assignment.ui.ViewSubmissionHistoryAction
import app.assignment.ui.ViewAssignmentObserver
import app.assignment.ui.ViewAssignmentClickListener

@AndroidEntryPoint
class ViewAssignmentFragment :
    Hilt_ViewAssignmentFragment<ViewAssignmentBinding>() {

    /**
     * Returns the same instance as submitViewModel, so the base class and this fragment work on
     * one view model.
     */
    override val defaultViewModel: CoreViewModel get() = submitViewModel
    val submitViewModel: SubmitAssignmentViewModel by viewModels()
    private val navArgs by navArgs<ViewAssignmentFragmentArgs>()

    override fun getLayoutId(): Int = R.layout.view_assignment_fragment

    lateinit var adapter: ViewSubmissionHistoryAction

    private val router by lazy { findNavController() }

    companion object {
        const val REQUEST_NONE = 0
    }

    override fun bindListeners() {
        binding.assignmentData.announceForAccessibility(getString(R.string.title_view_assignment_fragment))

        binding.tvTitle.setOnClickListener {  }
        binding.tvDescription.setOnClickListener {  }
        submitViewModel.isDirty.observe(viewLifecycleOwner, ::onIsDirtyChanged)
        binding.messageBoard.setOnClickListener {  }
        binding.bottomBar.buttons.primaryButton.setOnClickListener(ViewAssignmentClickListener(this, 2))
        binding.bottomBar.buttons.secondaryButton.setOnClickListener(ViewAssignmentClickListener(this, 2))
        // This observer recomputes the dirty state on each assignment emission, and a second
        // observer on the next line handles the same emissions.
        submitViewModel.assignmentUi.observe(viewLifecycleOwner, ::onAssignmentChanged)
        submitViewModel.assignmentUi.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 6))
        binding.messageInput.setOnSendMessageClickListener { request ->
            submitViewModel.sendMessage(request)
        }
        submitViewModel.uploadProgress.observe(viewLifecycleOwner, ::setUploadProgress)
        // Collection pauses while the fragment is below STARTED, and the flow keeps no replay, so
        // messages emitted before collection begins are not shown.
        lifecycleScope.launchWhenStarted {
            submitViewModel.sendEventsFlow.collect { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }

        submitViewModel.isUploading.observe(viewLifecycleOwner, ::showLoading)

        // The adapter is given the view model and serves both submitAttachments and
        // setUploadProgress.
        adapter = ViewSubmissionHistoryAction(submitViewModel)

        binding.rvSubmissionHistory.adapter = adapter

        submitViewModel.recipientsFlow.observe(viewLifecycleOwner, ::submitAttachments)
        lifecycleScope.launchWhenStarted {
            submitViewModel.errorEvents.collect { error ->
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            }
        }
        // Any navigation value pops the screen, because handleNavigationAction ignores the event's
        // content.
        submitViewModel.navigation.observe(viewLifecycleOwner, ::handleNavigationAction)

        submitViewModel.selectedIndex.observe(viewLifecycleOwner, ::setSelectedIndex)

        submitViewModel.isAttached.observe(viewLifecycleOwner, ::updateIsAttached)

        // Tied to this fragment's lifecycle and enabled from the start, so back always goes
        // through the nav controller's navigateUp.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                router.navigateUp()
            }
        })
    }

    override fun bindViewModel() {
        val model = submitViewModel
        val assignmentId = navArgs.assignmentId
        // Loads the assignment in the view model's scope off the main thread
        model.viewModelScope.launch(Dispatchers.IO) {
            // refreshAssignment sets state flows and uses postValue for the message, both of which
            // may be called from this IO thread.
            model.refreshAssignment(assignmentId)
        }
        // Data binding needs a lifecycle owner so that its LiveData expressions update the views.
        binding.lifecycleOwner = this
        binding.viewModel = submitViewModel
    }

    private fun onIsDirtyChanged(isDirty: Boolean) {
        binding.messageBoard.isEnabled = isDirty
    }

    /**
     * The argument is unused. refreshAssignment may replace the draft when a different assignment
     * opens, so the dirty flag is computed again.
     */
    private fun onAssignmentChanged(assignment: AssignmentUI) {
        submitViewModel.updateDirtyState()
    }

    /**
     * The value is used as an adapter position, so a progress of 3 redraws row 3.
     */
    private fun setUploadProgress(progress: Int) {
        adapter.notifyItemChanged(progress)
    }

    private fun showLoading(isUploading: Boolean) {
        binding.messageInput.isEnabled = !isUploading
    }

    /**
     * The dirty state is computed again because it compares the current attachments with the
     * draft's.
     */
    private fun submitAttachments(attachments: List<AttachmentUI>) {
        adapter.submitList(attachments)
        submitViewModel.updateDirtyState()
    }

    private fun handleNavigationAction(event: OneShotValue<Boolean>) {
        router.navigateUp()
    }

    /**
     * The view model starts the index at -1, meaning nothing is selected, so negative values never
     * scroll.
     */
    private fun setSelectedIndex(index: Int) {
        if (index >= 0) {
            binding.rvSubmissionHistory.scrollToPosition(index)
        }
    }

    private fun updateIsAttached(isAttached: Boolean) {
        binding.tvDescription.isSelected = isAttached
    }
}
