/*
 * Makes one send attempt for a stored message inside a WorkManager job, using the worker's
 * repository. It reads the message id from the worker input, loads the message, sends it and saves
 * it. It then waits up to six seconds for the same id to appear on chatThreadIdFlow, saves that
 * copy and returns success. Any exception, including the timeout, gives the local copy status 2,
 * saves it and returns failure.
 */
package messagesync

import androidx.work.ListenableWorker
import com.branelor.chat.provider.domain.models.Message
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeout
import logging.Logger2

class SyncMessageThread(private val worker: AssignmentMessageThreadWorker) {
    suspend operator fun invoke(): ListenableWorker.Result = with(worker.repository) {
        // A missing message_id becomes an empty string. getMessage runs before the try, so an
        // error while loading is thrown out of invoke and never reaches the catch below.
        val messageId = worker.inputData.getString("message_id") ?: ""
        val localMessage = getMessage(messageId)
        try {
            handleMessageStatus(localMessage)
            sendMessage(localMessage, false)
            saveMessage(localMessage)
            // After 6000 ms withTimeout throws TimeoutCancellationException, which is an
            // Exception, so a message that never comes back on the flow ends in the catch.
            withTimeout(6000L) {
                chatThreadIdFlow
                    .filterNotNull()
                    .filter { it.id == localMessage.id }
                    .onEach {
                        handleMessageStatus(it)
                        saveMessage(
                            Message(
                                id = it.id,
                                chatThreadId = it.chatThreadId,
                                createdAt = it.createdAt,
                                createdBy = it.createdBy,
                                association = it.association,
                                messageAttachments = it.messageAttachments,
                                content = it.content,
                                readReceipts = it.readReceipts,
                                status = it.status
                            )
                        )
                    }
                    .map { ListenableWorker.Result.success() }
                    .first()
            }
        } catch (error: Exception) {
            Logger2.log(error.message)
            // copy keeps every other field of the local message and changes only the status.
            val failedMessage = localMessage.copy(status = 2)
            handleMessageStatus(failedMessage)
            saveMessage(failedMessage)
            ListenableWorker.Result.failure()
        }
    }
}
