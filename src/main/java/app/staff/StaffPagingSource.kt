/*
 * Pages the staff directory with Paging 3. load picks the list or search use case depending on
 * whether the query is empty, maps the directory to UI models and builds the page keys.
 * getRefreshKey works out which page to reload from the anchor position. The Paging imports are
 * aliased, so DispatcherScope is PagingSource.LoadParams.
 */
package app.staff

import app.flags3.FeatureFlagHolder
import app.flags3.Success
import androidx.paging.PagingSource.LoadParams as DispatcherScope
import androidx.paging.PagingSource.LoadResult.Error as LoadError
import androidx.paging.PagingSource.LoadResult as PagingLoadResult
import androidx.paging.PagingSource.LoadResult.Page as PagingResult
import androidx.paging.PagingSource as PagingSourceBase
import androidx.paging.PagingState
import app.staff.model.StaffDirectory
import com.branelor.media.staff.ui.model.StaffMemberUI
import mappers.StaffUIDataMapper
import usecases.GetStaffMembersUseCase
import usecases.SearchStaffMembersUseCase

class StaffPagingSource(
    private val staffUIDataMapper: StaffUIDataMapper,
    private val searchStaffMembersUseCase: SearchStaffMembersUseCase,
    private val getStaffMembersUseCase: GetStaffMembersUseCase,
    private val groupId: Long?,
    private val query: String?
) : PagingSourceBase<Int, StaffMemberUI>() {

    override suspend fun load(
        params: DispatcherScope<Int>
    ): PagingLoadResult<Int, StaffMemberUI> {

        // Keys are 1-based page numbers; the first load has no key and starts at page 1.
        val pageNumber = params.key ?: 1
        val pageSize = params.loadSize

        // A null or empty query lists the group's members page by page; otherwise search is called
        // without a page number.
        val response: FeatureFlagHolder = if (query == null || query.isEmpty()) {
            getStaffMembersUseCase.getStaffMembers(
                groupId = groupId,
                pageNumber = pageNumber,
                pageSize = pageSize
            )
        } else {
            searchStaffMembersUseCase.searchStaffMembers(
                query = query,
                groupId = groupId,
                pageSize = pageSize
            )
        }
        // Any response other than Success becomes a generic load error.
        return if (response !is Success<*>) {
            LoadError(Exception())
        } else {
            val staffResponse: StaffDirectory = (response as Success<*>).result as StaffDirectory

            val staffList = staffUIDataMapper.mapDataToUI(staffResponse.directory)

            val prevPageNumber: Int? =
                if (pageNumber > 1) pageNumber.dec() else null
            // Appending ends at totalPages. For example, page 3 of 3 gives a null nextKey.
            // A search has one page only.
            val nextPageNumber: Int? =
                if (query.isNullOrEmpty() && pageNumber < staffResponse.totalPages) pageNumber.inc() else null
            // items before this page, counted from the previous page number
            val offset = (prevPageNumber ?: 0) * pageSize

            // For example, page 3 with pageSize 20 has prevKey 2 and itemsBefore 40.
            PagingResult(
                itemsBefore = offset,
                prevKey = prevPageNumber,
                nextKey = nextPageNumber,
                data = staffList
            )
        }
    }

    /**
     * Uses the page nearest the anchor and returns its prevKey plus one, or else its nextKey minus
     * one. For example, a prevKey of 2 gives 3. With no anchor it returns null, so loading
     * restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, StaffMemberUI>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
