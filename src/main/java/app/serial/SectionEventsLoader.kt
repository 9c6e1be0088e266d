package app.serial

import app.core.status.Success
import app.events.model.EventsResult
import app.events.repository.EventRepository
import app.school.CurrentSectionUseCase
import app.support.TaggedHolder

/** The events of the current section, page by page, from the events repository that [events] holds. */
class SectionEventsLoader(
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val events: TaggedHolder,
) : PageLoader {

    override suspend fun loadPage(page: Int, pageSize: Int): LoadedPage? {
        val section = currentSectionUseCase.getCurrentSection()
        val result = (events.payload as EventRepository).fetchEvents(section.id, null, null, pageSize, page)
        if (result !is Success) return null
        val body: EventsResult = result.value
        return LoadedPage(body.events, body.totalPages)
    }
}
