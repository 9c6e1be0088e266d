/*
 * Drives the screen where an assignment is handed in. setupViews sends clicks to
 * SubmitAssignmentViewModel and observes its LiveData and flows, pushing values into the binding
 * and into the AssignmentAdapter. Most observers share that adapter. bindViewModel clears the
 * assignment's cache before binding the layout to the view model. Upload progress reaches the list
 * in two ways: per-item values set by observers, and a loop that redraws the list every 150 ms
 * while progress is tracked.
 */
package com.branelor.submit.assignment

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.WorkManager
import app.attachment.AttachmentUI
import app.assignment.ui.AssignmentMessageHandler
import app.assignment.ui.AssignmentResultHandler
import assignment.AssignmentAdapter
import assignment.SubmitAssignmentFragmentArgs
import com.branelor.bralario.R
import app.core.coroutines.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.SubmitAssignmentBinding
import kotlinx.coroutines.delay

@AndroidEntryPoint
class SubmitAssignmentFragment :
    BaseFragment<SubmitAssignmentBinding>() {

    /**
     * Reads the navigation arguments lazily; only assignmentId is used, for loading, sending and
     * clearing the cache.
     */
    private val navArgsLazy: SubmitAssignmentFragmentArgs by navArgs()

    /**
     * Scoped to the fragment, so it outlives a view that is created again.
     */
    val viewModel: SubmitAssignmentViewModel by viewModels()

    /**
     * Created on the first tap of the add-attachment button.
     */
    private val attachmentPicker by lazy { AttachmentPicker(this) }

    /**
     * Assigned in setupViews, and observers registered before that assignment use it.
     */
    lateinit var adapter: AssignmentAdapter

    /** Runs the worker that sends the submission's message. */
    val workManager: WorkManager get() = WorkManager.getInstance(requireContext())

    override val layoutId: Int get() = R.layout.submit_assignment_fragment

    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        // Reads the screen title aloud for accessibility services when the view is set up.
        binding.screenLayout.announceForAccessibility(getString(R.string.title_submit_assignment_screen))
        // The screen loads its assignment (and with it the submission the history opens with).
        viewModel.getStatusAssignment(navArgsLazy.assignmentId)

        binding.submitButton.setOnClickListener {
            viewModel.onSubmitButtonClick()
        }

        binding.deleteSubmissionButton.setOnClickListener {
            viewModel.onDeleteAssignmentClick()
        }

        // After a successful delete, hides the button, re-enables it for later use and reloads the
        // assignment so the screen shows it without a submission.
        viewModel.deleteSubmissionResult.observe(viewLifecycleOwner) {
            handleResult(it) {
                binding.deleteSubmissionButton.isVisible = false
                binding.deleteSubmissionButton.isEnabled = true
                viewModel.getStatusAssignment(navArgsLazy.assignmentId)
            }
        }

        binding.retryButton.setOnClickListener {
            viewModel.retrySending()
        }

        // On a successful retry, hides the retry button and clears the recipient views.
        viewModel.retryResult.observe(viewLifecycleOwner) {
            handleResult(it) {
                binding.retryButton.isVisible = false
                binding.sendMessageView.resetRecipientsViews()
            }
        }

        binding.sendMessageView.setOnSendMessageClickListener {
            viewModel.sendAssignment(navArgsLazy.assignmentId)
        }

        viewModel.uploadItemProgress.observe(viewLifecycleOwner) {
            // Each value is an index and progress pair. Success writes that item's progress, and
            // loading resets it.
            handleResult(it, onSuccess = { (index, progress) ->
                adapter.setItemValue(index, progress)
            }, onLoading = { (index, _) ->
                adapter.resetProgress(index)
            })
        }

        // Polls rather than redrawing on every progress event. Every 150 ms the whole list is
        // redrawn if any progress is held, and the loop only runs while the lifecycle is started.
        lifecycleScope.launchWhenStarted {
            while (true) {
                delay(150)
                if (!adapter.progressPercentages.isNullOrEmpty()) {
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // The pair is count and uploaded. With 3 and 3, every item's progress is set back to 0 and
        // the view model's counter is reset; with 3 and 2, nothing happens.
        viewModel.uploadCount.observe(viewLifecycleOwner) {
            handleResult(it) { uploadProgress ->

                uploadProgress.takeIf { (count, uploaded) ->
                    uploaded == count
                }?.let {
                    adapter.progressPercentages.let {
                        it.indices.forEach { index ->
                            adapter.setItemValue(index, 0)
                        }
                    }

                    viewModel.resetCurrentUploadCount()
                }
            }
        }

        // Must run before any observer above that uses adapter delivers a value.
        adapter = AssignmentAdapter(viewModel)
        binding.attachmentsRecyclerView.adapter = adapter

        viewModel.recipients.observe(viewLifecycleOwner) {
            handleRecipientsResult(it)
        }

        binding.resetAuthorButton.setOnClickListener {
            viewModel.resetAuthor()
        }

        binding.bAddAttach.setOnClickListener { attachmentPicker.open() }

        binding.cvSubmissionHistory.setOnClickListener { viewModel.openSubmissionHistory() }

        viewModel.attachments.observe(viewLifecycleOwner) {
            handleAttachments(it)
        }

        lifecycleScope.launchWhenStarted {
            // A count of 0 adds no sent-files message.
            viewModel.filesSentCount.collect { count ->
                if (count > 0) {
                    binding.sendMessageView.addFileSentMessage(count)
                }
            }
        }

        // The submit button's label follows the submission (result handler 3).
        viewModel.submitState.observe(viewLifecycleOwner, androidx.lifecycle.Observer(AssignmentResultHandler(this@SubmitAssignmentFragment, 3)))

        // A handed-in submission shows its success and returns to the list; the collector is the view's,
        // so a view made again (back from the history) does not add a second one.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.sendEvents.collect(AssignmentMessageHandler(this@SubmitAssignmentFragment, 1)) }

        viewModel.navigateToDetails.observe(viewLifecycleOwner) { directions ->
            findNavController().navigate(directions)
        }

        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            showLongToast(message)
        }

        viewModel.selectedItem.observe(viewLifecycleOwner) { index ->
            adapter.setSelectedItem(index)
        }

        // The pair is destructured as the total and the size shown under the message view.
        viewModel.filesDisplayInfo.observe(viewLifecycleOwner) { (total, size) ->
            binding.sendMessageView.setFilesDisplayText(total, size)
        }

        // Bound to this fragment's lifecycle. Back leaves the screen, after a confirmation when the
        // answer or the attachments were changed (result handler 9).
        requireActivity().onBackPressedDispatcher.addCallback(
            this@SubmitAssignmentFragment,
            object : OnBackPressedCallback(true) {
                // The callback is enabled from the start, so every back press while the fragment
                // lives comes here. hasChanges decides what handler 9 does.
                override fun handleOnBackPressed() {
                    AssignmentResultHandler(this@SubmitAssignmentFragment, 9).invoke(viewModel.hasChanges())
                }
            })
    }

    /** The submission's files and links, with their upload progress. */
    fun handleRecipientsResult(attachments: List<AttachmentUI>?) {
        // A null list shows as empty.
        adapter.submitList(attachments.orEmpty())
    }

    /** The same files and links in the assignment's expandable list, shown only when there are any. */
    fun handleAttachments(attachments: List<AttachmentUI>?) {
        binding.attachmentsList.setAttachments(attachments.orEmpty())
        // Hides the list for both null and empty input.
        binding.attachmentsList.isVisible = !attachments.isNullOrEmpty()
    }

    /**
     * Clears the cached assignment before binding, so the load in setupViews does not start from a
     * stale copy.
     */
    override fun bindViewModel() {
        viewModel.clearAssignmentCache(navArgsLazy.assignmentId)

        // Lets binding expressions observe LiveData, following this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel
    }
}
