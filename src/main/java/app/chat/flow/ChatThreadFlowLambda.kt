package app.chat.flow

import app.chat.repository.ChatRepository2
import app.mapper.DataMapper
import com.branelor.chat.provider.domain.models.Message
import entity.MessageWithDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * The stored messages of a thread as domain messages. Kind 3 maps each stored row list read by
 * [rows] with the repository's mapper.
 */
class ChatThreadFlowLambda(
    private val kind: Int,
    private val rows: Flow<List<MessageWithDetails>>,
    private val repository: ChatRepository2,
) : Flow<List<Message>> {
    override suspend fun collect(collector: FlowCollector<List<Message>>) {
        when (kind) {
            3 -> rows.map { list -> list.map { DataMapper.toMessageModel(it) } }.collect(collector)
            else -> throw IllegalStateException("Unknown flow kind $kind for ${repository.javaClass.simpleName}")
        }
    }
}
