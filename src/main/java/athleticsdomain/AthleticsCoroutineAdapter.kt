/*
 * Each page request looks up the current section and the locale again and then asks the repository
 * for that page; any result other than Success becomes null.
 */
package athleticsdomain

import app.core.status.Success
import app.feed.list.SuspendLocaleProvider
import app.school.CurrentSectionUseCase
import app.serial.LoadedPage
import app.serial.PageLoader
import athleticsdata.AthleticsDataRepository

/** The score schedules of the current athletics section, page by page, in the user's language. */
class AthleticsCoroutineAdapter(
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val getCurrentLocale: SuspendLocaleProvider,
    private val repository: AthleticsDataRepository,
) : PageLoader {

    override suspend fun loadPage(page: Int, pageSize: Int): LoadedPage? {
        val section = currentSectionUseCase.getCurrentSection()
        val result = repository.loadSchedules(page, pageSize, section.sectionId, getCurrentLocale.getCurrentLocale().code)
        if (result !is Success) return null
        val schedules = result.value
        // The page count rounds up: 45 schedules with pageSize 20 give (45 + 19) / 20 = 3, and a
        // pageSize of 0 or less falls back to the requested page number.
        val pages = if (pageSize > 0) (schedules.count + pageSize - 1) / pageSize else page
        return LoadedPage(schedules.scoresSchedules, pages)
    }
}
