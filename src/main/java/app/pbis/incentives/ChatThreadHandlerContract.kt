package app.pbis.incentives

import app.pbis.model.SendChatMessageParams

/** Finds or creates the chat thread with the note's participants and posts the behaviour note. */
interface ChatThreadHandlerContract {
    suspend fun sendChatMessage(
        params: SendChatMessageParams,
        ownerId: String,
        ownerName: String,
        wardName: String
    ): ChatThreadResult
}
