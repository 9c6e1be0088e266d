/*
 * Fills the detail screen of one submission from its arguments: the due date, the submitted text,
 * the feedback and the attachment list.
 */
package com.branelor.submit.assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.coroutines.DimensionUtils
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.bralario.R

/**
 * One entry of the submission history (action submissionHistoryFragment to
 * submissionHistoryDetailFragment): its text, feedback and files, with the assignment's due date.
 */
class SubmissionHistoryDetailFragment : Fragment(R.layout.submission_history_detail_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // A missing "submission" argument shows an empty SubmissionUI instead of failing.
        @Suppress("DEPRECATION")
        val submission = args.getParcelable<SubmissionUI>("submission") ?: SubmissionUI()
        val dueDate = args.getString("assignmentDueDate")
        // The same due-date string is formatted twice, once as a date and once as a time, into the
        // due_date_time template.
        view.findViewById<TextView>(R.id.tv_due_date).text = getString(R.string.due_date_time, DimensionUtils.formatDate(dueDate), DimensionUtils.formatTime(dueDate))
        // Empty submitted text shows the placeholder string instead of a blank view.
        view.findViewById<TextView>(R.id.submission_content).text =
            submission.content.content.ifEmpty { getString(R.string.empty_submission_text_placeholder) }
        view.findViewById<TextView>(R.id.feedback_text).text = submission.feedback
        view.findViewById<ExpandableAttachmentList>(R.id.attachments_list).setAttachments(submission.content.attachments)
    }
}
