package app.retry

import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of a section's live feed.
 */
interface LiveFeedApi {
    /**
     * One page of the live-feed section's posts (1-based pages), optionally those of one user.
     */
    @GET("v2/s/{live_feed_section_id}/live_feeds.json")
    suspend fun load(
        @Path("live_feed_section_id") sectionId: Long,
        @Query("page_no") currentPage: Int,
        @Query("page_size") perPageAmount: Int,
        @Query("user_id") userId: Long?
    ): Response<LiveFeedListResponse>

    /**
     * The page as a Status: Success with the body, or Failure(UnknownError) for a thrown request,
     * a non-2xx answer or an empty body.
     */
    suspend fun fetchLiveFeed(page: Int, pageSize: Int, section: Long, userId: Long?): Status<LiveFeedListResponse> {
        val response = try {
            load(section, page, pageSize, userId)
        } catch (e: Exception) {
            return Failure(app.core.status.UnknownError.INSTANCE)
        }
        val body = response.body()
        return if (response.isSuccessful && body != null) Success(body) else Failure(app.core.status.UnknownError.INSTANCE)
    }
}
