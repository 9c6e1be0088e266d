/*
 * Shows assignment items in a list and fills each row from an AssignmentUI2 when it is bound.
 * createHolder inflates a row binding and sets the adapter's view model on it, and
 * onBindViewHolder later reads that view model's authState to choose the action button's label.
 * submit narrows a list event to its assignments and passes them to submitList, which diffs them
 * with the shared diffCallback. onBindViewHolder casts every holder to AssignmentViewHolder, the
 * only holder type createHolder returns.
 */
package app.classwork.ui

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.assignment.AssignmentUI2
import app.assignment.SubmissionStatus
import app.classwork.databinding.AssignmentListItemBinding
import app.login.session.AttachmentEvent
import app.login.session.ItemClickListener
import app.ui.adapters.ClickDispatcher
import app.ui.adapters.ItemDiffCallback
import booleans.orFalse
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.bralario.R
import dates.formatDate
import dates.formatTime
import recyclerbase.LifecycleViewHolder
import recyclerbase.SimpleListAdapter

class ClassworkListAdapter(
    val viewModel: ClassworkListViewModel
) : SimpleListAdapter<AssignmentUI2, LifecycleViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val assignmentViewHolder = holder as AssignmentViewHolder
        val item = getItem(position)
        // A null item skips the whole bind, so a recycled row keeps whatever it showed for its
        // previous item.
        if (item != null) {
            val binding = assignmentViewHolder.binding
            binding.item = item
            // A non-empty googleClassroomId shows the read-only chip. The same test shows
            // tvGoogleClassroom and selects the google_preview label further down.
            binding.chipReadOnly.isVisible = item.googleClassroomId.length > 0
            binding.statusView.text = item.title
            binding.statusView.contentDescription = item.title
            binding.tvInstructions.isVisible = item.instructions.length > 0

            val context = assignmentViewHolder.itemView.context
            // This uses tvInstructions' collapsed state as it stands before setExpandableText
            // receives the new item's text.
            val seeLess = context.getString(R.string.see_less).takeIf { !binding.tvInstructions.isCollapsed }
            val seeMore = context.getString(R.string.see_more)
            binding.authorView.text = seeLess ?: seeMore

            binding.tvInstructions.setExpandableText(
                item.instructions,
                true,
                true,
                false,
                ItemClickListener(19, assignmentViewHolder)
            )
            binding.attachments.isVisible = item.attachments.isNotEmpty()
            binding.tvMaxPoints.isVisible = item.maxPoints.length > 0
            binding.tvGoogleClassroom.isVisible = item.googleClassroomId.length > 0

            // The label follows a fixed precedence: guardians always get view, then
            // classroom-linked items get google_preview, then the submission status decides. For
            // example, a non-guardian item with no classroom id and status GRADED shows
            // view_submission.
            val button = binding.btnAddScoreLine
            val authState = binding.viewModel?.authState?.value
            if (authState?.isGuardian().orFalse()) {
                button.text = button.resources.getText(R.string.view)
            } else if (item.googleClassroomId.length > 0) {
                button.text = button.resources.getText(R.string.google_preview)
            } else {
                val submission = item.submission
                // TURNED_IN and RESUBMISSION_REQUIRED both get resubmit, and any status not listed
                // here gets submit.
                if (submission.status == SubmissionStatus.TURNED_IN) {
                    button.text = button.resources.getText(R.string.resubmit)
                } else if (submission.status == SubmissionStatus.RESUBMISSION_REQUIRED) {
                    button.text = button.resources.getText(R.string.resubmit)
                } else if (submission.status == SubmissionStatus.GRADED) {
                    button.text = button.resources.getText(R.string.view_submission)
                } else {
                    button.text = button.resources.getText(R.string.submit)
                }
            }

            val tvDueDate = binding.tvDueDate
            val graded = item.submission.status == SubmissionStatus.GRADED
            var dueDateText = ""
            val submission = item.submission
            // Submitted statuses show when the work was turned in, and every other status shows
            // the due time.
            if (graded ||
                submission.status == SubmissionStatus.RESUBMISSION_REQUIRED ||
                submission.status == SubmissionStatus.TURNED_IN
            ) {
                val turnedInText = tvDueDate.resources.getString(
                    R.string.turned_in_date,
                    formatDate(submission.turnedInAt),
                    formatTime(submission.turnedInAt)
                )
                val turnedInAt = submission.turnedInAt
                // The turned-in text is kept only when turnedInAt is non-null and formatDate gives
                // something other than Unknown. Otherwise dueDateText stays empty.
                val text = if (turnedInAt != null && formatDate(turnedInAt) != "Unknown") turnedInText else null
                if (text != null) {
                    dueDateText = text
                }
            } else {
                val dueText = tvDueDate.resources.getString(
                    R.string.due_date_time,
                    formatDate(item.dueOn),
                    formatTime(item.dueOn)
                )
                // If the due date formats as Unknown, the label stays empty.
                val text = if (formatDate(item.dueOn) != "Unknown") dueText else null
                if (text != null) {
                    dueDateText = text
                }
            }
            // An empty string here also hides the clock icon below.
            tvDueDate.text = dueDateText

            binding.btnAddScoreLine.setOnClickListener(ClickDispatcher(10, binding, item))
            // This visibility checks only dueOn, not the text. A turned-in item with no due date
            // therefore hides tvDueDate even when its turned-in line was written.
            binding.tvDueDate.isVisible = item.dueOn != null
            // The clock follows whether any text was written, not tvDueDate's visibility.
            binding.ivClock.isVisible = binding.tvDueDate.text.length > 0
            // With an empty list setAttachments is not called, so the view keeps the previous
            // item's attachments while isVisible above hides it.
            if (item.attachments.isNotEmpty()) {
                assignmentViewHolder.binding.attachments.setAttachments(item.attachments)
            }
        }
    }

    /**
     * Each new binding gets this adapter's view model, which onBindViewHolder reads for authState.
     */
    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AssignmentListItemBinding.inflate(inflater, parent, false).apply {
            viewModel = this@ClassworkListAdapter.viewModel
        }
        return AssignmentViewHolder(binding)
    }

    /** Shows the rows of a new list event (the assignments among its items). */
    fun submit(event: AttachmentEvent) {
        // Items of any other type in the event are dropped before submitList.
        submitList(event.items.filterIsInstance<AssignmentUI2>())
    }

    companion object {
        /**
         * A single instance is shared by all adapters and passed to the superclass constructor.
         */
        @JvmField
        val diffCallback = ItemDiffCallback<AssignmentUI2>(17)
    }
}
