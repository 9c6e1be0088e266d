/*
 * Paging source over the forms repository, keyed by a 1-based page number. Each load reads the
 * current school and asks for that page with the mobile-app visibility filter, the device
 * language, and the query or an empty string. A non-Success result becomes a LoadResult.Error.
 */
package app.formspaging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core.status.Success
import app.forms.model.FormV2Dto
import app.forms.model.FormsPage
import app.formsdata.ClassRepository
import app.formsdata.FormsRepository
import java.util.Locale

/**
 * The current school's active forms v2 shown on the mobile app, page by page (1-based), filtered by
 * [query] when it is not blank.
 */
class FormsPagingSource(
    private val repository: FormsRepository,
    private val classRepository: ClassRepository,
    private val query: String?,
) : PagingSource<Int, FormV2Dto>() {

    override fun getRefreshKey(state: PagingState<Int, FormV2Dto>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // For example, a page with prevKey 2 gives 3. The first page has prevKey null and
            // nextKey 2, so it gives 1.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FormV2Dto> {
        val page = params.key ?: 1
        val school = classRepository.getCurrentSchool()
        val result = repository.fetchFormsPage(
            page,
            params.loadSize,
            school.state,
            "visible_on_school_mobile_app",
            Locale.getDefault().language,
            query.orEmpty(),
        )
        if (result !is Success) return LoadResult.Error(IllegalStateException("Forms could not be loaded"))
        val formsPage: FormsPage = result.value
        // With totalPages 3, page 3 gets no next key. A result of totalPages 0 also ends paging
        // after page 1.
        val nextKey = if (page < formsPage.totalPages) page + 1 else null
        // Page 1 has no previous key, so paging never asks for page 0.
        return LoadResult.Page(formsPage.forms, if (page > 1) page - 1 else null, nextKey)
    }
}
