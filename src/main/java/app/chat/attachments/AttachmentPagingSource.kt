/*
 * Pages a chat thread's attachments from the repository. pageFlow wraps each fetched page as a
 * success, or as an error when the page is null. extractItems flattens the page's messages into
 * one UI model per attachment, each given its message's creation time. nextKey reads the page's
 * next-page token, and a blank key asks for the first page.
 */
package app.chat.attachments

import model.ChatMessagesPage as ChatThreadResult
import app.chat.repository.ChatRepository2
import app.chat.ui.MessageMapper
import app.extensions.orZero
import app.feed2.PagedDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource

class AttachmentPagingSource(
    private val repository: ChatRepository2,
    private val mapper: MessageMapper,
    private val threadId: String?
) : PagedDataSource<Any>() {

    /**
     * An absent page or token becomes an empty string.
     */
    fun collectKey(item: Any?): String =
        (item as ChatThreadResult?)?.nextPageToken.orEmpty()

    fun createPageFlow(cursorValue: Int, cursorKey: String): Flow<Any?> {
        // A blank key such as "" or "  " becomes a null token, which the repository receives as a
        // request without a cursor.
        val token = if (cursorKey.isBlank()) null else cursorKey
        // flowOn moves the upstream repository work onto the IO dispatcher, whatever dispatcher
        // collects the flow.
        return repository.attachmentsFlow(threadId, token).flowOn(Dispatchers.IO)
    }

    fun toItems(page: Any?): List<Any> =
        (page as ChatThreadResult?)?.messages?.flatMap { message ->
            message.messageAttachments.map { attachment ->
                with(mapper) { attachment.toUiModel(message.createdAt) }
            }
        }.orEmpty()

    /**
     * Counts attachments rather than messages: two messages with 3 and 0 attachments give 3, and a
     * page with null messages gives 0.
     */
    override fun totalCount(page: Any): Int =
        ((page as ChatThreadResult?)?.messages?.flatMap { it.messageAttachments })?.size.orZero()

    /** A page the repository could not fetch (null) is reported as an error, so it can be retried. */
    override fun pageFlow(pageSize: Int, key: String): Flow<ValueSource<*>> =
        createPageFlow(pageSize, key).map { page ->
            if (page != null) LocalizedSuccess(page) else ErrorWithStringRes(Any())
        }

    override fun extractItems(page: Any): ArrayList<Any> = ArrayList(toItems(page))

    override fun nextKey(page: Any): String = collectKey(page)
}
