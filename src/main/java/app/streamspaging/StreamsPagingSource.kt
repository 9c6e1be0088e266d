/*
 * Loads the selected class's stream for Jetpack Paging, page by page from page 1. Each load first
 * checks that the adapter holds a StreamsListApi and that a user token exists. It then reads the
 * class id and the type filter, fetches the page, and maps each post to an assignment or
 * announcement item. The items go to the tracker before the page is returned. Neighbouring pages
 * differ by one key.
 */
package app.streamspaging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.auth.session.AuthRepository
import app.continuations.measurement.ServiceAdapter
import com.branelor.rooms.streams.ui.StreamsViewModel
import hi.AnnouncementItem
import hi.AssignmentItem
import hi.StreamItem
import hi.StreamItemType
import kotlinx.coroutines.flow.StateFlow

/**
 * The selected class's stream (the class is read through [tracker]), page by page, only the posts
 * of the type in [filterState] when one is chosen. Each loaded page is handed to the tracker.
 */
class StreamsPagingSource(
    private val tracker: StreamsViewModel,
    private val filterState: StateFlow<StreamItemType?>,
    private val accountRepository: AuthRepository,
    private val streamsRepository: ServiceAdapter,
) : PagingSource<Int, StreamItem>() {

    /**
     * After an invalidation this picks the page near the anchor. A closest page with prevKey 2
     * gives key 3; a first page, which has no prevKey, falls back to nextKey minus 1.
     */
    override fun getRefreshKey(state: PagingState<Int, StreamItem>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StreamItem> {
        val api = streamsRepository.service as? StreamsListApi
            ?: return LoadResult.Error(IllegalStateException("No streams list service"))
        if (accountRepository.getUserToken().isNullOrEmpty()) {
            return LoadResult.Error(IllegalStateException("Not signed in"))
        }
        val page = params.key ?: 1
        // The class id is read on each load, not when the source is created.
        val classId = tracker.classesRepository.selectedClass.value.value.id.toString()
        val response = try {
            // A null filter leaves out the type query. Otherwise the enum name is lowercased, so
            // ASSIGNMENT is sent as assignment. An exception thrown by the call becomes an error
            // result.
            api.fetchStreams(classId, filterState.value?.name?.lowercase(), page, params.loadSize)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            return LoadResult.Error(IllegalStateException("Stream could not be loaded: ${response.code()}"))
        }
        val items = body.streams.orEmpty().map { dto ->
            // Copied, so each attachment's type is worked out from its MIME type.
            val attachments = dto.attachments.orEmpty().map { it.copy() }
            // Any type other than assignment, including a missing one, becomes an announcement.
            if (dto.type.equals("assignment", ignoreCase = true)) {
                AssignmentItem(
                    id = dto.id.orEmpty(), classId = classId, title = dto.title.orEmpty(),
                    description = dto.description.orEmpty(), classroomLink = dto.classroomLink.orEmpty(),
                    dueDate = dto.dueDate, attachments = attachments,
                )
            } else {
                AnnouncementItem(
                    id = dto.id.orEmpty(), classId = classId, title = dto.title.orEmpty(),
                    description = dto.description.orEmpty(), createdAt = dto.createdAt.orEmpty(),
                    seen = dto.seen ?: false, attachments = attachments,
                )
            }
        }
        tracker.trackTabs(items)
        // When the total page count is missing, the current page is treated as the last, so no
        // next key is set.
        val totalPages = body.totalPages ?: page
        // For example, page 1 of 3 gives keys null and 2, and page 3 of 3 gives keys 2 and null.
        return LoadResult.Page(items, if (page > 1) page - 1 else null, if (page < totalPages) page + 1 else null)
    }
}
