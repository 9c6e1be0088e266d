/*
 * Sends a participant update carrying the hide flag to the remote API. On a successful response it
 * calls updateReadStatus(false, id) on the local DAO and returns the participant.
 */
package app.chat.usecase

import chatlocal.MessagesThreadDao as MessageLocalDataSource
import chatdto.ParticipantUpdateRequestDTO
import app.chat.repository.ChatRepository2
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO

class GetParticipantUseCase(
    private val repository: ChatRepository2,
    private val messagesThreadDao : MessageLocalDataSource
) {
    suspend fun getParticipant(
        id: String,
        participantId: String,
        hide: Boolean
    ): Any {
        repository.api.updateParticipant(
            id, participantId, ParticipantUpdateRequestDTO(hide)
        ).let {
            return when (it.isSuccessful) {
                true -> {
                    messagesThreadDao.updateReadStatus(false, id)
                    // A null body becomes an empty ParticipantDTO; an unsuccessful response yields
                    // AttachmentSenderController instead.
                    ParticipantSuccess(
                        it.body() as ParticipantDTO? ?: ParticipantDTO()
                    )
                }
                else -> AttachmentSenderController()
            }
        }
    }
}
