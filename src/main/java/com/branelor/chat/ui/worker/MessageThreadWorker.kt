/*
 * A Hilt-injected WorkManager coroutine worker whose doWork passes itself to SendMessageLambda and
 * returns the Result from that lambda's invokeSuspend.
 */
package com.branelor.chat.ui.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.repository.ChatRepository2
import app.chat.worker.SendMessageLambda
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.coroutineScope

@HiltWorker
class MessageThreadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    val messageThreadRepository: ChatRepository2,
) : CoroutineWorker(
    context,
    params
) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            // coroutineScope makes doWork wait until every child coroutine started in this scope
            // has finished before returning.
            SendMessageLambda(this@MessageThreadWorker).invokeSuspend()
        }
    }
}
