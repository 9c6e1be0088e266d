package athletics

import app.flags3.FeatureFlagHolder

/**
 * One page of athletics scores and schedules, for the selected filters and search criteria:
 * Success with AthleticsScoreSchedules, or EmptyResult when the load failed.
 */
fun interface GetAthleticsListUseCase {
    suspend operator fun invoke(filterIds: String, criteria: String?, page: Int, items: Int): FeatureFlagHolder
}
