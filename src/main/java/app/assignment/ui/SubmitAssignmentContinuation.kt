/*
 * Sends an assignment as a chat message to its teacher. It fetches the chat thread for the
 * selected class's room and the teacher, stores the thread id, then attaches the assignment
 * resource to a message there. Fetch errors, a null thread and attach failures end in showLoading,
 * except error code 5, which reloads the assignment. A successful attach sets the one-shot toast
 * value.
 */
package app.assignment.ui

import androidx.lifecycle.viewModelScope
import app.chat.usecase.AttachFailure
import app.chat.usecase.SuccessObject
import app.chat.usecase.attach
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.OneShotValue
import app.login.session.SelectedClass
import model.AssignmentResourceRequest
import model.ResourceType
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import kotlinx.coroutines.launch

internal suspend fun SubmitAssignmentViewModel.submitAssignmentContinuation(assignmentId: String, message: String = assignmentId, isSubmission: Boolean = true) {
    val threadResult = messageThreadRepository.fetchChatThreadById(
        schoolId = (classRepository.selectedClass.value.content as SelectedClass).classId,
        chatRoomId = roomsInfo.roomId,
        userIds = listOf(assignmentUi.value?.teacher?.userId.orEmpty())
    )
    when (threadResult) {
        is ErrorWithStringRes -> when (threadResult.errorCode) {
            // The refresh is launched in viewModelScope and not awaited, so this function returns
            // before it finishes.
            5 -> viewModelScope.launch { refreshAssignment(assignmentId) }
            else -> showLoading()
        }

        is LocalizedSuccess -> {
            val chatThread = threadResult.value as model.ChatThreadModel?
            if (chatThread == null) {
                showLoading()
                return
            }
            // The thread id is stored before sending, so it stays set even when the attach fails.
            messageChannelUrl = chatThread.id
            // The assignment id is sent both as the message text and as the second field of the
            // resource request.
            // A question from the graded screen is the message text instead, sent as no submission.
            val useCaseResult = sendMessageUseCase.attach(
                schoolId = (classRepository.selectedClass.value.content as SelectedClass).classId,
                chatThreadId = chatThread.id,
                message = message,
                assignmentResourceRequest = AssignmentResourceRequest(
                    (mutableAssignmentUi.value as AssignmentUI).id,
                    assignmentId,
                    ResourceType.RESOURCE_TYPE_ASSIGNMENT
                ),
                isSubmission = isSubmission
            )
            when (useCaseResult) {
                is AttachFailure -> showLoading()
                is SuccessObject -> {
                    mutableToast.value = OneShotValue(true)
                }
            }
        }
    }
}
