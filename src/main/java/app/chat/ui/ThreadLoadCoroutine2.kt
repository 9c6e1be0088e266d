/*
 * Loads a thread through the translate banner use case. On success with a thread, it stores the
 * thread's showTranslateBanner flag in the local threads table and posts the same flag to
 * isEditingMutable. An error or a missing thread leaves both unchanged.
 */
package app.chat.ui

import app.chat.usecase.ErrorState
import app.chat.usecase.ChatSuccess as ThreadSuccess
import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.withContext

internal suspend fun MessagesThreadViewModel.loadThread(threadId: String?) {
    val threadResult = showTranslateBannerUseCase.invoke(threadId ?: "")
    when (threadResult) {
        is ErrorState -> {}
        is ThreadSuccess -> {
            val thread = threadResult.thread
            if (thread != null) {
                val threadUi = threadMapper.toThreadUI(thread)
                val localDataSource = messagesThreadRepository.localDataSource
                withContext(localDataSource.dispatcher) {
                    localDataSource.threadsDao.updateShowTranslateBanner(threadUi.showTranslateBanner, threadUi.id)
                }
                // postValue allows this call from any thread.
                isEditingMutable.postValue(threadUi.showTranslateBanner)
            }
        }
    }
}
