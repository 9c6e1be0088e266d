/*
 * Takes a ChatRepository2 and a MessagesThreadDao but keeps neither as a property.
 */
package app.chat.usecase

import chatlocal.MessagesThreadDao as MessageLocalDataSource
import app.chat.repository.ChatRepository2

class MessagesThreadUseCase(
    repository: ChatRepository2,
    messagesThreadDao: MessageLocalDataSource
)
