package events

import app.core.status.Success
import app.events.repository.EventRepository
import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.school.CurrentSchoolUseCase

/**
 * One page of the current school's events, narrowed by the search [criteria] and the calendar
 * ([athleteId]): Success(EventsResult), or EmptyResult when the request fails.
 */
class GetEventsUseCase(
    private val repository: EventRepository,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
) {
    suspend operator fun invoke(criteria: String?, page: Int, items: Int, athleteId: Long?): FeatureFlagHolder {
        val school = currentSchoolUseCase.getCurrentSchool()
        val result = repository.fetchEvents(school.id, athleteId, criteria, items, page)
        if (result !is Success) {
            return EmptyResult()
        }
        return app.flags3.Success(result.value)
    }
}
