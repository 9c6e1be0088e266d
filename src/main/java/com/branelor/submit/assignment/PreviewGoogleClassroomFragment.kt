/*
 * Shows a read-only preview of an assignment that arrives through navigation arguments: its title,
 * due date and time, instructions and attachments. setupViews fills the bound views from args,
 * hides each section whose data is blank or empty, and then sends clicks from four views to
 * PreviewClickListener instances, each given its own integer code. refreshAttachments resets the
 * attachment list, reloads the instructions and reapplies the rule for when the attachment list is
 * visible.
 */
package com.branelor.submit.assignment

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.assignment.ui.PreviewClickListener
import app.assignment.ui.PreviewGoogleClassroomFragmentArgs
import app.core.coroutines.BaseViewModel
import com.branelor.bralario.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.PreviewGoogleClassroomFragmentBinding

@AndroidEntryPoint
class PreviewGoogleClassroomFragment :
    BaseFragment<PreviewGoogleClassroomFragmentBinding>() {

    private val viewModel by viewModels<SubmitAssignmentViewModel>()
    val args by navArgs<PreviewGoogleClassroomFragmentArgs>()

    override val layoutId: Int get() = R.layout.preview_google_classroom_fragment
    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        binding.run {
            topBarLayout.title = args.assignment.title
            tvDueDate.text = getString(
                R.string.due_date_time,
                args.assignment.dueDateFormatted,
                args.assignment.dueTimeFormatted
            )
            // Both parts must be non-blank, so a date with a blank time hides the line even though
            // its text was already set above.
            tvDueDate.isVisible =
                args.assignment.dueDateFormatted.isNotBlank() &&
                        args.assignment.dueTimeFormatted.isNotBlank()
            tvInstructionsTitle.isVisible = args.assignment.instructions.isNotEmpty()
            tvInstructions.isVisible = args.assignment.instructions.isNotEmpty()
            tvAttachmentTitle.isVisible = args.assignment.attachments.isNotEmpty()
            attachmentsList.run {
                isVisible = args.assignment.attachments.isNotEmpty()
                setAttachments(args.assignment.attachments)
            }
            // BufferType.SPANNABLE makes the TextView store the text as a Spannable, so spans can
            // be changed on it later without replacing the text.
            tvInstructions.run {
                setText(
                    args.assignment.instructions,
                    TextView.BufferType.SPANNABLE
                )
            }
            // Every listener here wraps this fragment, and the code 0 to 3 is what tells apart the
            // view that was clicked.
            attachLinkText.setOnClickListener(PreviewClickListener(this@PreviewGoogleClassroomFragment, 0))
            tvInstructions.setOnClickListener(PreviewClickListener(this@PreviewGoogleClassroomFragment, 1))
            attachmentsList.setOnClickListener(PreviewClickListener(this@PreviewGoogleClassroomFragment, 2))
            topBarLayout.setNavigationOnClickListener(
                PreviewClickListener(
                    this@PreviewGoogleClassroomFragment,
                    3
                )
            )
        }
    }

    fun refreshAttachments() {
        binding.run {
            attachmentsList.reset()
            tvInstructions.reload()
            // This is the same check as in setupViews, so the list stays hidden after the reset
            // when the assignment has no attachments.
            attachmentsList.isVisible = args.assignment.attachments.isNotEmpty()
        }
    }
}
