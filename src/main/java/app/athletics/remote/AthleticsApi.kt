/*
 * Declares the Retrofit endpoint for a section's scores and schedules, along with the Gson models
 * of its reply. The call returns the raw Response, so the caller checks the HTTP status and reads
 * body() itself. The body holds one page of ScoreScheduleResponse rows plus the paging meta. Every
 * model field has a default, so a key missing from the JSON leaves that default in place.
 */
package app.athletics.remote

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation, and the suspend call resumes with the response once the
 * request finishes.
 */
interface AthleticsApi {
    /**
     * One page of the athletics section's scores and schedules between two dates (yyyy-MM-dd).
     */
    @GET("v2/s/{athletics_section_id}/scores_schedules.json")
    suspend fun fetchScoreSchedules(
        @Path("athletics_section_id") athleticsId: Long,
        @Query("page_no") currentPage: Int,
        @Query("page_size") perPageAmount: Int,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Response<ScoreSchedulesResponse>
}

@Keep
data class ScoreSchedulesResponse(
    @SerializedName("scores_schedules") val scoresSchedules: List<ScoreScheduleResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null
)

/**
 * id is sent as text; the repository turns it into a number where it can.
 */
@Keep
data class ScoreScheduleResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("away_score") val awayScore: String? = null,
    @SerializedName("away_team") val awayTeam: String? = null,
    @SerializedName("home_score") val homeScore: String? = null,
    @SerializedName("home_team") val homeTeam: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("formatted_date") val formattedDate: String? = null,
    @SerializedName("day") val day: String? = null,
    @SerializedName("month") val month: String? = null,
    @SerializedName("year") val year: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("is_versus") val isVersus: Boolean? = null,
    @SerializedName("multi_line") val multiLine: Boolean? = null,
    @SerializedName("score_lines") val scoreLines: List<ScoreLineResponse>? = null
)

/**
 * Each field of a score_lines entry may be absent, so readers have to handle a null id, text or
 * isPrimary.
 */
@Keep
data class ScoreLineResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("is_primary") val isPrimary: Boolean? = null
)
