package app.streamspaging

import app.streamapi.StreamsService
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The streams service with the list of a class's stream, page by page (1-based). */
interface StreamsListApi : StreamsService {
    @GET("classes/{class_id}/streams")
    suspend fun fetchStreams(
        @Path("class_id") classId: String,
        @Query("type") type: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<StreamsPageDTO>

    /** A post of the stream ("announcement" or "assignment") translated into [language]. */
    @GET("streams/{stream_id}/translation")
    suspend fun fetchTranslation(
        @Path("stream_id") streamId: String,
        @Query("type") type: String,
        @Query("language") language: String,
    ): Response<streams.Post>
}

/** One page of a class stream. */
data class StreamsPageDTO(
    @SerializedName("streams") val streams: List<StreamListItemDTO>? = null,
    @SerializedName("total_pages") val totalPages: Int? = null,
)

/** A post of the stream: "announcement" or "assignment". */
data class StreamListItemDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("seen") val seen: Boolean? = null,
    @SerializedName("classroom_link") val classroomLink: String? = null,
    @SerializedName("due_date") val dueDate: String? = null,
    @SerializedName("attachments") val attachments: List<app.attachment.AttachmentUI>? = null,
)
