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

    /**
     * [teacherName] is the name NoteSubmitter passes: the student's, whom the note's card names; the
     * card quotes the teacher's note, and the reply ([firstMessageContent]) is the message's text.
     */
    suspend fun sendChatMessage(
        conversationDetails: SendChatMessageParams,
        classId: String,
        teacherName: String,
        firstMessageContent: String
    ): ChatThreadResult = chatThreadHandler.sendChatMessage(
        params = NoteMessageParams(
            participants = NoteMessageParams.Participants(listOf(conversationDetails.author.id)),
            wardId = classId,
            behaviorName = conversationDetails.message
        ),
        // The thread is the class's: its owner id is the class the thread is created in.
        ownerId = classId,
        // The handler hands this on to the send as the message's text.
        ownerName = firstMessageContent,
        wardName = teacherName
    )

    /** [classId] is the class whose thread takes the reply (its owner and ward). */
    suspend operator fun invoke(note: NoteUI, message: String, classId: String): ChatThreadResult =
        sendChatMessage(
            conversationDetails = SendChatMessageParams(
                id = note.id,
                subject = note.subject,
                message = note.teachersNote,
                author = messages.SenderInfo(id = note.author.id, name = note.author.name),
                date = note.date,
                flag = note.translated
            ),
            classId = classId,
            teacherName = note.author.name,
            firstMessageContent = message
        )
}
