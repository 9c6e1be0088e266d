package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.bralario.R
import com.branelor.core.ui.HaveQuestionView
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import com.google.android.material.button.MaterialButton

/**
 * The graded assignment screen (layout view_assignment_fragment): the assignment, the student's
 * submission with grade and feedback, its attachments and history, the question box and the
 * bottom buttons.
 */
class ViewAssignmentBinding(root: View) : ViewDataBinding(null as Any?, root, 1) {
    @JvmField val assignmentData: View = root.findViewById(R.id.assignment_data)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val tvDescription: TextView = root.findViewById(R.id.tv_description)
    @JvmField val submissionContent: TextView = root.findViewById(R.id.submission_content)
    @JvmField val gradeText: TextView = root.findViewById(R.id.grade_text)
    @JvmField val feedbackText: TextView = root.findViewById(R.id.feedback_text)
    @JvmField val attachmentsList: ExpandableAttachmentList = root.findViewById(R.id.attachments_list)
    @JvmField val rvSubmissionHistory: RecyclerView = root.findViewById(R.id.rv_submission_history)
    @JvmField val uploadIndicator: View = root.findViewById(R.id.upload_indicator)
    @JvmField val messageBoard: View = root.findViewById(R.id.message_board)
    @JvmField val messageInput: HaveQuestionView = root.findViewById(R.id.message_input)
    @JvmField val bottomBar: BottomBar = BottomBar(root)

    /** The attachments list, under the name the expand action uses. */
    val attachmentsExpander: ExpandableAttachmentList get() = attachmentsList

    /** The view model whose assignment (title, instructions) the layout shows. */
    var viewModel: SubmitAssignmentViewModel? = null
        set(value) { field = value; dirty = true; requestRebind() }

    private var dirty = true

    /** The bottom bar and its two buttons. */
    class BottomBar(root: View) {
        val buttons = Buttons(root.findViewById(R.id.primary_button), root.findViewById(R.id.secondary_button))
    }

    class Buttons(val primaryButton: MaterialButton, val secondaryButton: MaterialButton)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
        // read viewModel.assignmentUi: its changes rebind
        val assignmentUi = viewModel?.assignmentUi
        updateLiveDataRegistration(0, assignmentUi)
        val assignment = assignmentUi?.value
        tvTitle.text = assignment?.title
        tvDescription.text = assignment?.instructions
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean =
        (localFieldId == 0 && fieldId == 0).also { if (it) dirty = true }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() { dirty = true; requestRebind() }
}
