package app.databinding2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.bralario.R
import com.branelor.core.ui.HaveQuestionView
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.core.ui.customviews.WaitProgress
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText

/**
 * The submit assignment screen (layout submit_assignment_fragment): the assignment (title, dates,
 * teacher, instructions, attachments, status), the answer and its attachments, the question box,
 * and the submit, cancel, delete, retry and reset buttons.
 */
abstract class SubmitAssignmentBinding(
    root: View,
    @JvmField val attachmentsList: ExpandableAttachmentList,
    @JvmField val bAddAttach: MaterialButton,
    @JvmField val btnCancel: MaterialButton,
    @JvmField val btnSubmit: MaterialButton,
    @JvmField val chipStatus: Chip,
    @JvmField val cvSubmissionHistory: MaterialCardView,
    @JvmField val etSubmissionResponse: TextInputEditText,
    @JvmField val haveQuestionView: HaveQuestionView,
    @JvmField val ivAvatar: ImageView,
    @JvmField val ivTranslatedByGoogle: ImageView,
    @JvmField val waitProgress: WaitProgress,
    @JvmField val rvAttachments: RecyclerView,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val tvCreateDate: TextView,
    @JvmField val tvDueDate: TextView,
    @JvmField val tvInstructions: ExpandableTextView,
    @JvmField val tvTeacherName: TextView,
    @JvmField val tvTitle: TextView
) : ViewDataBinding(null as Any?, root, 6) {

    @JvmField
    var viewModel: SubmitAssignmentViewModel? = null

    /** The whole screen, announced when it opens. */
    val screenLayout: View get() = root

    val submitButton: MaterialButton get() = btnSubmit

    val closeButton: MaterialButton get() = btnCancel

    val attachmentsRecyclerView: RecyclerView get() = rvAttachments

    @JvmField
    val deleteSubmissionButton: MaterialButton = root.findViewById(R.id.delete_submission_button)

    @JvmField
    val retryButton: MaterialButton = root.findViewById(R.id.retry_button)

    @JvmField
    val resetAuthorButton: MaterialButton = root.findViewById(R.id.reset_author_button)

    /** The message box under the assignment (the question to the teacher). */
    val sendMessageView: HaveQuestionView get() = haveQuestionView

    /** Expands or collapses the instructions. */
    inner class ExpandableHelper {
        fun toggle() = tvInstructions.expandOrCollapse()
    }

    val expandableHelper = ExpandableHelper()

    /** The assignment's action buttons (submit, cancel) and the teacher named in the message box. */
    inner class AssignmentDetails {
        val binding: AssignmentDetails get() = this
        val primaryButton: MaterialButton get() = btnSubmit
        val secondaryButton: MaterialButton get() = btnCancel

        fun setTeacherHint(teacherFullName: String) = haveQuestionView.setTeacherHint(teacherFullName)
    }

    val assignmentDetails = AssignmentDetails()

    fun setViewModel(viewModel: SubmitAssignmentViewModel?) {
        this.viewModel = viewModel
        invalidateAll()
    }
}
