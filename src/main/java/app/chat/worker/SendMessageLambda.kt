package app.chat.worker

import androidx.work.ListenableWorker

import com.branelor.chat.ui.worker.MessageThreadWorker

import kotlinx.coroutines.withTimeout

// Suspending lambda for doWork().
internal class SendMessageLambda(private val worker: MessageThreadWorker) {
    suspend fun invokeSuspend(): ListenableWorker.Result {
        val messageId = worker.inputData.getString("message_id") ?: ""
        val message = worker.messageThreadRepository.getChatThread(messageId)
        return try {
            worker.messageThreadRepository.handleMessageStatus(message)

            // Sending comes before the first save, so a send that throws skips that save and goes
            // straight to the catch block.
            worker.messageThreadRepository.sendMessage(message, true)
            worker.messageThreadRepository.saveMessage(message)

            // Wait up to 10 seconds for the message to come back.
            // A time-out ends up below, where the message is marked as failed.
            withTimeout(10000L) { ResendDelayLambda(worker, message).invokeSuspend() }

        } catch (ex: Exception) {
            // Any exception, including the timeout, stores a copy with status 2. The original
            // message object keeps its own status.
            message.copy(status = 2).apply {
                worker.messageThreadRepository.handleMessageStatus(this)
                worker.messageThreadRepository.saveMessage(this)
            }
            ListenableWorker.Result.failure()
        }
    }
}
