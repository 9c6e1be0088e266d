package com.branelor.chat.ui.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.repository.ChatRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.coroutineScope

@HiltWorker
class MessageThreadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val messageThreadRepository: ChatRepository,
) : CoroutineWorker(
    context,
    params
) {
    /**
     * Any exception thrown while sending propagates out of coroutineScope and fails the work; when
     * the call returns normally, the result is always success.
     */
    override suspend fun doWork(): Result {
        return coroutineScope {
            messageThreadRepository.sendUnsentMessageThreadsAndMessages()
            Result.success()
        }
    }
}
