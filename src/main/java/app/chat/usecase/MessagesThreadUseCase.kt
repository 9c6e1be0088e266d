package app.chat.usecase

import app.chat.dao.MessageLocalDataSource
import app.chat.repository.ChatRepository2

/**
 * The repository and DAO are plain constructor parameters, not stored properties.
 */
class MessagesThreadUseCase(
    repository: ChatRepository2,
    messagesThreadDao: MessageLocalDataSource
)
