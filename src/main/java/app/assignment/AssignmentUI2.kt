/*
 * Immutable display model of an assignment. It carries the assignment's texts, attachments, due
 * date with an overdue flag, nested submission data and links, and it keeps the points as a
 * string.
 */
package app.assignment

import app.attachment.AttachmentUI
import java.util.Calendar

    data class AssignmentUI2(
        val id: String,
        val title: String,
        val instructions: String,
        val attachments: List<AttachmentUI>,
        val maxPoints: String,
        val dueOn: Calendar,
        val isOverdue: Boolean,
        val submission: AssignmentSubmissionUI,
        val googleClassroomId: String,
        val alternateLink: String,
        val links: List<String>,
        val isTranslated: Boolean
    ) {
        /**
         * Builds the text from all twelve fields in declaration order, so a new field must be
         * added here by hand to appear in the output.
         */
        override fun toString(): String =
            "AssignmentUI(id=$id, title=$title, instructions=$instructions, attachments=$attachments, " +
                "maxPoints=$maxPoints, dueOn=$dueOn, isOverdue=$isOverdue, submission=$submission, " +
                "googleClassroomId=$googleClassroomId, alternateLink=$alternateLink, links=$links, " +
                "isTranslated=$isTranslated)"
    }
