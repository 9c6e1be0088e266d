/*
 * Writes a UI message with status 2 to the local messages table, mapping it from UI to domain to
 * entity, while other statuses do nothing.
 */
package app.chat.ui

import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.withContext

internal suspend fun MessagesThreadViewModel.sendMessage(message: MessageUI) {
    if (message.status == 2) {
        val domainMessage: Message = messageMapper.toMessage(message)
        val entity = messagesThreadRepository.dataMapper.toMessageEntity(domainMessage)
        val localDataSource = messagesThreadRepository.localDataSource
        // The insert runs on the local data source's dispatcher, not the caller's.
        withContext(localDataSource.dispatcher) {
            localDataSource.messagesDao.insert(entity)
        }
    }
}
