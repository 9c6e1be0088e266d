package usecases

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The rooms endpoint that records which announcements of a class the user has seen. */
interface AnnouncementsSeenApi {
    @POST("classes/{class_id}/announcements/seen")
    suspend fun markAnnouncementsAsSeen(
        @Path("class_id") classId: String,
        @Body body: MarkAnnouncementsSeenBody
    ): Response<Unit>
}

@Keep
data class MarkAnnouncementsSeenBody(
    @SerializedName("announcementIds") val announcementIds: List<String>
)

/**
 * Marks the given announcements of a class as seen on the server. Nothing is sent for an empty
 * list; a failed call throws, so the worker reports failure.
 */
class MarkAnnouncementsAsSeenForTheFirstTimeUseCase(private val api: AnnouncementsSeenApi) {

    suspend operator fun invoke(classId: String, announcementIds: List<String>) {
        if (announcementIds.isEmpty()) return
        val response = api.markAnnouncementsAsSeen(classId, MarkAnnouncementsSeenBody(announcementIds))
        if (!response.isSuccessful) {
            throw IllegalStateException("Marking announcements as seen failed: ${response.code()}")
        }
    }
}
