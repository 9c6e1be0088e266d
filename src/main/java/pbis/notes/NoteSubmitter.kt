/*
 * Sends a note as the first message of a chat thread. The note's id, subject, text and author go
 * into SendChatMessageParams, and the reply text goes in as the first message through
 * sendNoteAsMessageUseCase. On success the view model gets an event that navigates to the new
 * thread. A failure response is ignored here, so nothing in this class reports it.
 */
package pbis.notes

import com.branelor.app.pbis.incentives.ChatThreadFailure
import app.pbis.incentives.ChatThreadSuccess
import com.branelor.pbis.behavior.BehaviorViewModel
import app.chat.ui.MessageMapper
import messages.SendChatMessageParams
import messages.SenderInfo

class NoteSubmitter(
    private val viewModel: BehaviorViewModel,
    private val noteUI: NoteUI,
    private val text: String,
) {

    suspend fun submit() {
        val chatHandler = viewModel.sendNoteAsMessageUseCase
        val selectedClass = viewModel.classesRepository.getSelectedClass().value.data
        val classID = selectedClass.classId
        // The name passed as teacherName is read from state.student; with no student it is an
        // empty string.
        val teacherName = viewModel.stateFlow.value.student?.name.orEmpty()
        val chatInput = SendChatMessageParams(
            id = noteUI.id,
            subject = noteUI.subject,
            message = noteUI.teachersNote,
            author = SenderInfo(
                id = noteUI.author.id,
            ),
            date = "",
            flag = false,
        )

        val response = chatHandler.sendChatMessage(
            conversationDetails = chatInput,
            classId = classID,
            teacherName = teacherName,
            firstMessageContent = text,
        )

        when (response) {
            is ChatThreadFailure -> {}
            is ChatThreadSuccess -> {
                val threadUI = MessageMapper.toThreadUI(response.threadUI)
                viewModel.sendEvent(ActionBehaviorFragmentToMessagesThreadFragment(threadUI))
            }
        }
    }
}
