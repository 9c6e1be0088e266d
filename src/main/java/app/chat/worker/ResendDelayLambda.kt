package app.chat.worker

import androidx.work.ListenableWorker

import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.ui.worker.MessageThreadWorker

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

// Waits until a message with the same deliveryId as the sent message comes back from the repository.
internal class ResendDelayLambda(
    private val worker: MessageThreadWorker,
    private val message: Message
) {
    /**
     * Suspends until the first matching message arrives, then stops collecting. Other messages
     * received from the channel meanwhile are consumed and not passed on.
     */
    suspend fun invokeSuspend(): ListenableWorker.Result =
        DeliveryIdFilter(worker.messageThreadRepository.messageChannel.receiveAsFlow(), message)
            .map { ListenableWorker.Result.success() }
            .first()
}
