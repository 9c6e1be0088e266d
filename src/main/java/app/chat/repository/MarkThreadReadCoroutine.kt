/*
 * Marks a message read on the server, then records a timestamped read entry through the thread
 * DAO's database.
 */
package app.chat.repository

import app.chat.local.MessageReadEntry
import app.util.runInDatabase
import com.branelor.chat.provider.repository.remote.models.MarkMessageAsReadRequestDTO

suspend fun markThreadReadCoroutine(repository: ChatRepository2, messageId: String) {
    repository.api.markMessagesAsRead(
        MarkMessageAsReadRequestDTO(
            messageId = messageId
        )
    )
    val dataSource = repository.messagesThreadDao
    val currentTimeMillis = System.currentTimeMillis()
    // Runs only after the API call returns, so a throwing request records nothing locally.
    runInDatabase(dataSource.database, MessageReadEntry(0, currentTimeMillis, dataSource, messageId))
}
