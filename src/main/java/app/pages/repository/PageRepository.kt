package app.pages.repository

import app.core.status.Failure
import app.core.status.NotFoundStatus
import app.core.status.Success
import app.core.status.UnknownError
import app.model.Section
import app.pages.PagesNavigationLink
import app.pages.api.PagesApi
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase
import kotlin.coroutines.cancellation.CancellationException

/**
 * The pages of the current school's section (GET v1/o/{school}/s/{section}/pages.json), as tab
 * links; the last list loaded is kept for single-page reads.
 */
class PageRepository(
    private val api: PagesApi,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionUseCase: CurrentSectionUseCase,
) {
    private var cachedPages: List<PagesNavigationLink>? = null

    /** The pages of the current section: Success(List<PagesNavigationLink>) or Failure. */
    suspend fun loadPages(): Any = loadPageList(null)

    /** The pages of [section] (the current section when null): Success(list) or Failure. */
    suspend fun loadPageList(section: Section?): Any {
        val schoolId = currentSchoolUseCase.getCurrentSchool().id
        val sectionId = (section ?: currentSectionUseCase.getCurrentSection()).id
        val response = try {
            api.fetchPages(schoolId, sectionId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(UnknownError)
        }
        if (!response.isSuccessful) {
            return Failure(UnknownError)
        }
        val body = response.body() ?: return Failure(UnknownError)
        val pages = body.pages.orEmpty().map {
            PagesNavigationLink(it.id ?: 0L, it.title.orEmpty(), it.content.orEmpty())
        }
        cachedPages = pages
        return Success(pages)
    }

    /** One page of the last list loaded (loading the list first when none is kept). */
    suspend fun loadPage(pageId: Long): Any = loadPageFlagged(pageId, false)

    /** One page; with [forceRefresh] the list is loaded again first. Failure(NotFoundStatus) when no page has the id. */
    suspend fun loadPageFlagged(pageId: Long, forceRefresh: Boolean): Any {
        if (forceRefresh || cachedPages == null) {
            val result = loadPageList(null)
            if (result !is Success<*>) {
                return result
            }
        }
        val page = cachedPages.orEmpty().firstOrNull { it.id == pageId } ?: return Failure(NotFoundStatus)
        return Success(page)
    }
}
