package app.chat.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.chat.ChatUI
import app.velvorio.SqlQueryFactory
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * The threads of the selected class, page by page (GET v1/classes/{class_id}/chat_threads). The
 * key is the page token; the class is read when the source is made, so a refresh after a class
 * change lists the new class.
 */
class ClassThreadsPagingSource(private val repository: ChatRepository) : PagingSource<String, ChatUI>() {

    private val classId: String = repository.selectedClassId

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChatUI> =
        try {
            @Suppress("UNCHECKED_CAST")
            val response = repository.api.getClassChatThreads(classId, params.key, params.loadSize) as Response<ChatListDTO>
            if (!response.isSuccessful) throw HttpException(response)
            val page = SqlQueryFactory.toChatListData(response.body(), repository.userId)
            LoadResult.Page(
                data = page.chatThreads.map { SqlQueryFactory.toThreadItem(it) },
                prevKey = null,
                nextKey = page.nextPageToken.ifEmpty { null },
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<String, ChatUI>): String? = null
}
