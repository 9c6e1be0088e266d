/*
 * Syncs a chat thread's messages from the network into local storage for a Paging RemoteMediator.
 * A refresh loads without a cursor, while prepend and append read the stored remote-key tokens and
 * end pagination when those are missing. On success a refresh first clears the thread, passing the
 * message ids stored before the fetch. Every successful load then saves the new keys, the
 * participants and the messages. A non-success response, an IOException or an HttpException
 * becomes a MediatorResult.Error.
 */
package app.chat.attachments

import app.chat.repository.ChatRepository2
import app.flags.LocalizedSuccess
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.RemoteMediator.MediatorResult
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import entity.MessageWithDetails
import java.io.IOException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class AttachmentSyncMediator(
    private val repository: ChatRepository2,
    private val chatThreadId: String,
    private val sinceTimestamp: Long,
    private val pageToken: String?,
) : RemoteMediator<Int, MessageWithDetails>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, MessageWithDetails>): MediatorResult {
        return try {
            val cursor: String? = when (loadType) {
                LoadType.REFRESH -> null

                // A null or empty previous token means there is no earlier page, so pagination
                // ends without a network call.
                LoadType.PREPEND -> repository.getRemoteKey(chatThreadId).previousPageToken
                    ?.takeIf { it.isNotEmpty() }
                    ?: return MediatorResult.Success(endOfPaginationReached = true)

                LoadType.APPEND -> repository.getRemoteKey(chatThreadId).nextPageToken
                    ?.takeIf { it.isNotEmpty() }
                    ?: return MediatorResult.Success(endOfPaginationReached = true)
            }

            // The messages stored when a refresh begins; a message stored while the page loads
            // (sent, or pushed over the socket) is not among them.
            val stored = if (loadType == LoadType.REFRESH) repository.storedMessageIds(chatThreadId) else emptyList()
            // The constructor's sinceTimestamp and pageToken go with every load, alongside the
            // per-load cursor.
            val response = repository.fetchChatThread(chatThreadId, cursor, sinceTimestamp, pageToken)
            if (response is LocalizedSuccess) {
                val result = response.data
                if (loadType == LoadType.REFRESH) {
                    // The clear runs only after a successful response, so a failed refresh leaves
                    // the stored messages in place.
                    repository.clearThread(chatThreadId, stored)
                }
                // Keys are rewritten on every page so the next APPEND or PREPEND reads this page's
                // tokens.
                repository.saveRemoteKeys(chatThreadId, result?.nextPageToken, result?.previousPageToken)
                result?.participants?.let { repository.insertParticipants(it) }
                result?.messages?.forEach { repository.saveMessage(it) }
            } else {
                return MediatorResult.Error(IOException("Chat thread fetch did not succeed"))
            }

            // Pagination ends when the next token is null or empty: "" gives true and "abc" gives
            // false.
            MediatorResult.Success(endOfPaginationReached = (response as? LocalizedSuccess<model.ChatMessagesPage?>)?.data?.nextPageToken.isNullOrEmpty())
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }
}
