package data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.model.School
import app.ui.attributes.FormRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Makes the paging source of the media side menu: the sections (pages) of the current school
 * ([currentSchool], as CurrentSchoolUseCase gives it), `loadSize` sections at a time. Each call
 * gives a fresh source, as Pager requires.
 */
class SectionsMenuDataSourceFactory(
    private val currentSchool: Flow<School?>,
) {
    fun create(): PagingSource<Int, FormRequest> = SectionsPagingSource(currentSchool)

    private class SectionsPagingSource(
        private val currentSchool: Flow<School?>,
    ) : PagingSource<Int, FormRequest>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FormRequest> = try {
            val offset = params.key ?: 0
            val sections = currentSchool.filterNotNull().first().pages
            val page = sections.drop(offset).take(params.loadSize)
            val next = offset + page.size
            LoadResult.Page(
                data = page,
                prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
                nextKey = if (next >= sections.size) null else next,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

        override fun getRefreshKey(state: PagingState<Int, FormRequest>): Int? = null
    }
}
