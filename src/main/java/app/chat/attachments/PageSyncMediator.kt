/*
 * Syncs chat pages of 20 into the repository and only moves forward. Prepend always ends
 * pagination, and append continues from the repository's stored next cursor until that cursor is
 * null or empty. A successful page saves its chats and then stores the new cursor. IO and HTTP
 * exceptions become MediatorResult.Error.
 */
package app.chat.attachments

import app.chat.repository.ChatRepository
import app.flags.LocalizedSuccess
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.RemoteMediator.MediatorResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class PageSyncMediator(
    private val repository: ChatRepository
) : app.paging.CoroutineContext() {

    override suspend fun load(loadType: LoadType): MediatorResult {
        return try {
            val after = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> repository.nextCursor.value
                    ?.takeIf { it.isNotEmpty() }
                    ?: return MediatorResult.Success(endOfPaginationReached = true)
            }

            // The fetch runs on the IO dispatcher and takes a page size of 20.
            val response = withContext(Dispatchers.IO) { repository.fetchPage(after, 20) }
            if (response is LocalizedSuccess) {
                val page = response.data
                repository.saveChats(page.items)
                // The cursor is stored after the chats are saved, so the next APPEND resumes past
                // this page.
                repository.updateNextCursor(page.nextCursor)
            }
            // An empty next cursor marks the last page.
            MediatorResult.Success(endOfPaginationReached = response.data.nextCursor.isEmpty())
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }
}
