package livefeedremote

import app.core.status.Status
import app.retry.LiveFeedApi
import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedListResponse
import livefeed.image.LiveFeedImageMapper

/** The live feed's remote: the posts of a live feed section, page by page, with their images. */
class LiveFeedImageRepository(
    private val api: LiveFeedApi,
    val mapper: LiveFeedImageMapper,
) {
    /** One page (1-based) of the section's posts: Success with the page, or a Failure. */
    suspend fun fetchPage(page: Int, pageSize: Int, sectionId: Long): Status<LiveFeedListResponse> =
        api.fetchLiveFeed(page, pageSize, sectionId, null)
}
