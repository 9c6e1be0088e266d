package app.notifications.api

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsApi {
    /**
     * One page of the district's sent notifications, newest first.
     */
    @GET("v1/o/{district_id}/notifications.json")
    suspend fun getNotifications(
        @Path("district_id") districtId: Long,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?,
    ): Response<NotificationsResponse>
}

@Keep
data class NotificationsResponse(
    @SerializedName("notifications") val notifications: List<NotificationResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null
)

/**
 * month is the short English month name ("Mar") and day the day of the month.
 */
@Keep
data class NotificationResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("month") val month: String? = null,
    @SerializedName("day") val day: String? = null
)
