package com.branelor.submit.assignment.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.repository.ChatRepository2
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import messagesync.SyncMessageThread

/**
 * Sends the message of an assignment submission (input "message_id") to its chat thread and waits
 * for the thread to echo it; the message is marked failed when that does not happen.
 */
@HiltWorker
class AssignmentMessageThreadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    val repository: ChatRepository2,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = SyncMessageThread(this)()
}
