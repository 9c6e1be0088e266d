/*
 * Single callback type whose index chooses how a value observed on the submit-assignment screen is
 * applied to its views or view model. Indices 1 and 2 append a picked attachment or link, 4 reacts
 * to the message worker's WorkInfo, 7 opens the attachment viewer and 9 chooses between a
 * confirmation dialog and leaving. Values arrive as Any? and each branch casts to its own type, so
 * each instance must be wired to a source emitting that type.
 */
package app.assignment.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import app.attachment.AttachmentUI
import app.attachments.coroutines.AssignmentLink
import app.flags.OneShotValue
import app.mapper.ClassworkMapper
import app.ui.util.hideKeyboard
import app.ui.util.showConfirmationDialog
import app.ui.util.showSnackbar
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.branelor.bralario.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// index selects which of the fragment's callbacks this instance stands for
class AssignmentResultHandler(
    private val fragment: SubmitAssignmentFragment,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // The cast to List<Nothing>? only satisfies the adapter's type; elements are not
                // checked at runtime.
                fragment.adapter.submitList(value as List<Nothing>?)
            }

            // A null attachment is ignored; otherwise it is mapped to its UI model and appended by
            // assigning a new list built from a copy, leaving the previous list unchanged.
            1 -> {
                (value as Attachment?)?.let { attachment ->
                    val uiModel = ClassworkMapper.toAttachmentUI(attachment)
                    fragment.viewModel.selectedAttachments.run {
                        this.value = this.value.toMutableList().apply {
                            add(uiModel)
                        }
                    }
                }
            }

            // Links reuse their url as id, file name and url, and are tagged with the mime type
            // "LINK".
            2 -> {
                (value as AssignmentLink?)?.let { link ->
                    val linkUiModel = AttachmentUI(
                        id = link.url,
                        fileName = link.url,
                        url = link.url,
                        mimeType = "LINK",
                    )

                    fragment.viewModel.selectedAttachments.run {
                        this.value = this.value.toMutableList().apply {
                            add(linkUiModel)
                        }
                    }
                }
            }

            3 -> {
                // Null or any other event falls back to the plain submit label, the same as
                // LAUNCH_SUBMIT.
                when (value as SubmitStateEventHolder?) {
                    SubmitStateEventHolder.LAUNCH_SUBMIT -> {
                        fragment.binding.submitButton.text = fragment.getString(R.string.submit)
                    }

                    SubmitStateEventHolder.LAUNCH_RESUBMIT -> {
                        fragment.binding.submitButton.text = fragment.getString(R.string.resubmit)
                    }

                    SubmitStateEventHolder.LAUNCH_MARK_AS_DONE -> {
                        fragment.binding.submitButton.text =
                            fragment.getString(R.string.mark_as_done)
                    }

                    else -> {
                        fragment.binding.submitButton.text = fragment.getString(R.string.submit)
                    }
                }
            }

            4 -> {
                val workInfo = value as WorkInfo
                with(fragment.viewModel) {
                    // Only FAILED and SUCCEEDED act; enqueued, running, blocked or cancelled
                    // states leave the view model untouched.
                    if (workInfo.state == WorkInfo.State.FAILED) {
                        hideLoading()
                    }

                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        // On success, messages for messageChannelUrl are reloaded after a 50 ms
                        // pause, inside the view model's scope, so the fetch is not tied to the
                        // fragment's view.
                        viewModelScope.launch {
                            delay(50)
                            chatRepository.getMessages(channelUrl = messageChannelUrl)
                        }
                    }
                }
            }

            // The content is compared with true, so only a Boolean true shows the error snackbar
            // and re-enables both detail buttons; false, null or non-Boolean content does nothing.
            5 -> {
                (value as OneShotValue<*>?)?.peekContent()?.let { success ->
                    if (success == true) {
                        showSnackbar(
                            view = fragment.binding.root,
                            message = fragment.getString(R.string.error_banner_content),
                            isError = true,
                        )
                        fragment.binding.assignmentDetails.binding.run {
                            primaryButton.isEnabled = true
                            secondaryButton.isEnabled = true
                        }
                    }
                }
            }

            6 -> {
                (value as OneShotValue<*>?)?.peekContent()?.let { success ->
                    if (success == true) {
                        // The teacher's full name fills the message_sent_to string, and as in
                        // index 5 the detail buttons are enabled again afterwards.
                        val snackbarText = fragment.getString(
                            R.string.message_sent_to,
                            fragment.viewModel.assignmentUi.value?.teacher?.fullName
                        )

                        showSnackbar(view = fragment.binding.root, message = snackbarText)
                        fragment.binding.assignmentDetails.binding.run {
                            primaryButton.isEnabled = true
                            secondaryButton.isEnabled = true
                        }
                    }
                }
            }

            7 -> {
                val position = value as Int?
                // -1 marks that no attachment is waiting to be opened
                if (position != -1) {
                    val navController = fragment.binding.root.findNavController()
                    val attachments = fragment.viewModel.recipientsFlow.value ?: emptyList()
                    AttachmentViewerFragment.navigate(navController, attachments, position!!)
                    // Resetting to -1 makes the check above skip later emissions until a new
                    // position is set.
                    fragment.viewModel.selectedAttachmentIndex.value = -1
                }
            }

            8 -> {
                // The value must be a non-null Boolean; it sets the close button's visibility
                // directly.
                fragment.binding.closeButton.isVisible = (value as Boolean?)!!
            }

            9 -> {
                // True shows a confirmation dialog with AssignmentBackAction index 0 passed as its
                // action; false leaves the screen at once.
                if ((value as Boolean?)!!) {
                    showConfirmationDialog(
                        fragment.requireContext(),
                        R.string.create_exit_title,
                        R.string.create_exit_message,
                        AssignmentBackAction(fragment, 0),
                    )
                } else {
                    fragment.findNavController().navigateUp()
                }
            }

            10 -> {
                with(value as AssignmentUI) {
                    // The whole screen root is hidden while the assignment id is empty, and the
                    // teacher's name is passed as the hint to the details view.
                    fragment.binding.root.isGone = id.isEmpty()
                    fragment.binding.assignmentDetails.setTeacherHint(teacher.fullName)
                }
            }

            11 -> {
                // Here the value is a string resource id, shown as an error snackbar.
                showSnackbar(
                    view = fragment.binding.root,
                    message = (value as Int?)!!,
                    isError = true,
                )
            }

            else -> {
                (value as Boolean?)?.let {
                    // Any non-null Boolean, true or false, hides the keyboard; null does nothing.
                    hideKeyboard(fragment.binding.root)
                }
            }
        }
    }
}
