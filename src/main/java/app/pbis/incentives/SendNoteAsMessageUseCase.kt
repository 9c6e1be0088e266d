package app.pbis.incentives

import app.pbis.model.SendChatMessageParams as NoteMessageParams
import javax.inject.Inject
import messages.SendChatMessageParams
import models.NoteUI

/**
 * Sends a parent's reply to a teacher's behaviour note as a chat message to that teacher, through
 * the thread ChatThreadHandler finds or creates.
 */
class SendNoteAsMessageUseCase @Inject constructor(
    private val chatThreadHandler: ChatThreadHandlerContract
) {

    suspend fun sendChatMessage(
        conversationDetails: SendChatMessageParams,
        classId: String,
        teacherName: String,
        firstMessageContent: String
    ): ChatThreadResult = chatThreadHandler.sendChatMessage(
        params = NoteMessageParams(
            participants = NoteMessageParams.Participants(listOf(conversationDetails.author.id)),
            wardId = classId,
            behaviorName = firstMessageContent.ifBlank { conversationDetails.message }
        ),
        // The thread is the class's: its owner id is the class the thread is created in.
        ownerId = classId,
        ownerName = teacherName,
        wardName = conversationDetails.subject
    )

    suspend operator fun invoke(note: NoteUI, message: String): ChatThreadResult =
        sendChatMessage(
            conversationDetails = SendChatMessageParams(
                id = note.id,
                subject = note.subject,
                message = note.teachersNote,
                author = messages.SenderInfo(id = note.author.id, name = note.author.name),
                date = note.date,
                flag = note.translated
            ),
            classId = "",
            teacherName = note.author.name,
            firstMessageContent = message
        )
}
