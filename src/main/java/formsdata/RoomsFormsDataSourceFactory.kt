package formsdata

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core.status.Success
import app.form.Form
import app.rooms.wards.WardRepository
import com.branelor.forms.ui.models.AttributesUI
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.forms.ui.models.OwnerUI
import forms.repository.FormsRepository

/**
 * Makes the paging sources of the class forms list. [filter] is the search text; a new value
 * applies to the next source (the screens refresh the list after setting it).
 */
class RoomsFormsDataSourceFactory internal constructor(
    private val repository: FormsRepository,
    private val wardRepository: WardRepository
) {
    /** The search text; a new one reloads the forms through a new source. */
    var filter: String = ""
        set(value) {
            field = value
            listener?.update()
        }

    /** The source in use, so that a screen can invalidate it. */
    var dataSource: PagingSource<String, FormItemUI>? = null
        private set

    /** The search text as the search screens set it: null for no search. */
    var query: String?
        get() = filter.ifEmpty { null }
        set(value) {
            filter = value.orEmpty()
        }

    /** The tab's status filter ("completed" or "pending") that the search screens set with the query. */
    var status: String? = null

    /** The source in use, under the name the screens invalidate it by. */
    val currentSource: PagingSource<String, FormItemUI>? get() = dataSource

    /** Told to update after a new query: the source in use, which invalidates itself. */
    internal val listener: RoomsFormsPagingSource? get() = dataSource as RoomsFormsPagingSource?

    fun create(): PagingSource<String, FormItemUI> =
        RoomsFormsPagingSource(repository, wardRepository.roomsInfo.value.roomId, filter).also { dataSource = it }
}

/** Pages through the room's forms by page token; the first page has an empty token. */
internal class RoomsFormsPagingSource(
    private val repository: FormsRepository,
    private val roomId: String,
    private val filter: String
) : PagingSource<String, FormItemUI>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, FormItemUI> {
        val result = repository.fetchForms(roomId, params.key.orEmpty(), filter)
        if (result !is Success) return LoadResult.Error(IllegalStateException("Forms could not be loaded"))
        val page = result.value
        return LoadResult.Page(
            data = page.forms.map { it.toFormItemUI() },
            prevKey = page.previousPageToken.ifEmpty { null },
            nextKey = page.nextPageToken.ifEmpty { null }
        )
    }

    /** A new query applies once the pager replaces this source. */
    fun update() = invalidate()

    override fun getRefreshKey(state: PagingState<String, FormItemUI>): String? = null

    private fun Form.toFormItemUI() = FormItemUI(
        id = id,
        responseStatus = responseStatus,
        attributes = AttributesUI(
            name = attributes.name,
            closeDate = attributes.closeDate,
            createdAt = attributes.createdAt,
            description = attributes.description,
            mimeGroup = attributes.mimeGroup,
            mimeType = attributes.mimeType,
            owner = OwnerUI(
                avatarUrl = attributes.owner.avatarUrl,
                email = attributes.owner.email,
                fullName = attributes.owner.fullName,
                userId = attributes.owner.userId
            ),
            publishDate = attributes.publishDate,
            status = attributes.status,
            url = attributes.url
        ),
        seenAt = seenAt
    )
}
