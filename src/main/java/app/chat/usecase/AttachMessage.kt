package app.chat.usecase

import app.core.MultiTask
import model.AssignmentResourceRequest

/**
 * Sends [message] to thread [chatThreadId] with the resource it refers to (an assignment or a
 * submission): the message is built from the sender of the use case's ward repository, stored,
 * posted, and stored again with its send status. Returns SuccessObject or AttachFailure.
 * [schoolId] names the class the thread belongs to; the message itself does not carry it.
 */
suspend fun MultiTask.attach(
    @Suppress("UNUSED_PARAMETER") schoolId: String,
    chatThreadId: String,
    message: String,
    assignmentResourceRequest: AssignmentResourceRequest?,
    isSubmission: Boolean
): Any? =
    // createMessage takes the thread id first and the text second (they fill Message's
    // chatThreadId and content).
    createMessage(this, chatThreadId, message, null, assignmentResourceRequest, isSubmission)
