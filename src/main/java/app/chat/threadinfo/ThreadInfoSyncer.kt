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
            // A missing thread id is sent as an empty string; the cast throws unless the args are
            // a ParticipantRecord.
            setChatTranslationUseCase.getParticipant(
                threadId = eventChannel.value.threadId.orEmpty(),
                userId = viewModel.roomsInfoRepository.userId,
                forceRefresh = (threadInfoArgs as ParticipantRecord).forceRefresh
            )
        }
    }

}
