/*
 * Loads one page of the live feed for the current section. It resolves the section, calls the
 * repository's delegate cast to LiveFeedApi, and wraps the value of a successful result in
 * Success; any other result becomes EmptyResult.
 */
package app.livefeed

import app.continuations.measurement.ServiceAdapter
import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.retry.LiveFeedApi
import app.school.CurrentSectionUseCase
import app.core.status.isSuccess

class LiveFeedSectionLoader(
    private val liveFeedRepository: ServiceAdapter,
    private val currentSectionUseCase: CurrentSectionUseCase
) : SectionLoader {

    override suspend fun loadLiveFeed(
        userId: Long?,
        page: Int,
        pageSize: Int
    ): FeatureFlagHolder {
        // The section is resolved on every call, so each page uses whichever section is current at
        // that moment.
        val section = currentSectionUseCase.getCurrentSection()
        val result =
            (liveFeedRepository.delegate as LiveFeedApi).fetchLiveFeed(
                page = page,
                pageSize = pageSize,
                section = section.id,
                userId = userId
            )
        // Any non-success status becomes EmptyResult, so no error detail is passed on.
        if (!result.isSuccess()) {
            return EmptyResult()
        }
        return Success(result = (result as app.core.status.Success<*>).value)
    }
}
