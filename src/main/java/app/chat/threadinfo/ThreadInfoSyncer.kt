/*
 * Passes three values to setChatTranslationUseCase.getParticipant: the current thread id, the
 * roomsInfo user id and the forceRefresh flag of the arguments. The arguments must be a
 * ParticipantRecord.
 */
package app.chat.threadinfo

import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

/**
 * Bridges the view model and its use cases.
 */
class ThreadInfoSyncer(
    private val viewModel: ThreadInfoViewModel,
    private val threadInfoArgs: ThreadInfoArgs
) {

    suspend fun sync() {
        with(viewModel) {
            setChatTranslationUseCase.getParticipant(
                id = eventChannel.value.threadId.orEmpty(),
                participantId = viewModel.roomsInfo.userId,
                hide = (threadInfoArgs as ParticipantRecord).forceRefresh
            )
        }
    }

}
