/*
 * Wraps the ParticipantDTO returned by GetParticipantUseCase after a successful update.
 */
package app.chat.usecase

import com.branelor.chat.provider.repository.remote.models.ParticipantDTO

data class ParticipantSuccess(val data: ParticipantDTO) {
    override fun toString(): String = "Success(data=$data)"
}
