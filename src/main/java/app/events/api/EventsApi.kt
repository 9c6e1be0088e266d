/*
 * Declares the Retrofit call for a district's events and the Gson shapes of its reply. Every
 * response field can be null and defaults to null, so a key the server leaves out becomes null
 * rather than failing the parse.
 */
package app.events.api

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit leaves out a query parameter whose value is null, so a null calendarIds, searchQuery or
 * date does not appear in the URL at all.
 */
interface EventsApi {
    /**
     * One page of the district's events, optionally for one calendar, a search text and a day
     * (yyyy-MM-dd).
     */
    @GET("v1/o/{district_id}/events.json")
    suspend fun getEvents(
        @Path("district_id") districtId: Long,
        @Query("calendar_ids") calendarIds: Long?,
        @Query("search") searchQuery: String?,
        @Query("page_size") perPage: Int,
        @Query("page_no") page: Int,
        @Query("date") date: String? = null,
    ): Response<EventsResponse>
}

@Keep
data class EventsResponse(
    @SerializedName("events") val events: List<EventResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null
)

/**
 * Coordinates arrive as strings, and formatted_start and formatted_end are text formatted by the
 * server.
 */
@Keep
data class EventResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("venue") val venue: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("all_day") val allDay: Boolean? = null,
    @SerializedName("formatted_start") val formattedStart: String? = null,
    @SerializedName("formatted_end") val formattedEnd: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null
)
