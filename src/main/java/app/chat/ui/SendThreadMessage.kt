/*
 * Creates a chat thread for the selected class and the current participants. On success it resets
 * the draft state, logs the compose event, refreshes the new thread and sends the pending message.
 * On any other result it only refreshes the messages.
 */
package app.chat.ui

import app.chat.usecase.ChatThreadSuccess
import app.tracking.EventTracker
import app.chat.SentMessageParams
import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.delay

suspend fun sendThreadMessage(model: MessagesThreadViewModel, threadId: String) {
    // User ids come from participants, while the participant count logged below comes from
    // participantsFlow; the two are read separately.
    val userIds = model.participants.value.map { it.userId }
    val classId = model.classRepository.selectedClass.value.content.id
    val result = model.createChatThreadUseCase.execute(classId = classId, userIds = userIds)
    if (result is ChatThreadSuccess) {
        model.pendingAttachmentsMutable.postValue(emptyList())
        model.newChatCreated.postValue(true)
        model.isDraftMode.emit(false)
        val thread = result.thread
        val currentThreadUI = model.messageMapper.toThreadUI(thread)
        val classId = model.classRepository.selectedClass.value.content.id
        val participantsCount = model.participantsFlow.value.size
        val properties = SentMessageParams(
            classId = classId,
            numberOfParticipants = participantsCount.toString(),
        )
        (model.chatAnalytics.payload as EventTracker).trackEvent(
            eventName = "ComposeChatThread",
            properties = mapOf(
                "ClassId" to classId,
                "ProductSection" to "Rooms",
                "ThreadType" to "Regular",
                "NumOfParticipants" to participantsCount.toString(),
            ),
        )
        MessagesThreadViewModel.handleThreadUpdate(model, currentThreadUI)
        // The translation arrow shows only when the flag is on and the new thread has
        // translateMessages set.
        MessagesThreadViewModel.refreshThread(
            model = model,
            threadId = currentThreadUI.id,
            showTranslationArrow = model.flagManager.isEnabled(
                "rooms-messages-translations",
            ) && currentThreadUI.translateMessages,
        )
        // sendMessage runs 500 ms after the refresh calls start, and it is given the threadId
        // argument rather than the new thread's id.
        delay(500L)
        model.sendMessage(threadId)
        // The new thread then shows as an opened one: its messages in place of the recipients.
        model.loadThread(currentThreadUI)
    } else {
        model.refreshMessages()
    }
}
