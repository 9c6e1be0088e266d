package app.streamapi

import app.result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The rooms streams service. Its answers come as [ApiResult]: the Retrofit that creates it needs
 * `ApiResultCallAdapterFactory(StreamsService.BODY_TYPES)`. The path is a reading of the callers
 * (no call in the tree names it).
 */
interface StreamsService {

    /** One stream by id; an absent room id is left out of the query. */
    @GET("streams/{streamId}")
    suspend fun fetchStream(
        @Path("streamId") streamId: String,
        @Query("room_id") roomId: String?,
    ): ApiResult

    companion object {
        /** The body type of each call, for the call adapter. */
        val BODY_TYPES: Map<String, java.lang.reflect.Type> =
            mapOf("streams/{streamId}" to app.streammodel.StreamResponse::class.java)
    }
}
