package mapper

import app.attachment.AttachmentType
import com.branelor.assignments.provider.repository.models.SubmitAssignmentRequestDTO
import draft.DraftSubmission

/** Turns the draft of a submission into the request that hands it in. */
class SendCodeCoroutine {
    /** Files go by their uploaded ids, links by their urls. */
    fun toSubmissionRequest(draft: DraftSubmission): SubmitAssignmentRequestDTO = SubmitAssignmentRequestDTO(
        assignmentId = draft.assignmentId,
        content = draft.response,
        attachmentIds = draft.attachments.filter { it.type != AttachmentType.LINK }.map { it.id },
        links = draft.attachments.filter { it.type == AttachmentType.LINK }.map { it.url }
    )
}
