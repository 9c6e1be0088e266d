/*
 * Declares the Retrofit call that fetches one submission's history, and the Gson shapes of its
 * JSON reply. The reply is a list of entries, each with an optional message that carries
 * attachments, text, feedback, status, action and author. Every field is nullable, so a key
 * missing from the JSON reads as null. The call returns the raw Response, so callers check the
 * HTTP status and the body themselves.
 */
package submissionapi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The rooms endpoint that lists the history of one submission. */
interface SubmissionHistoryApi {
    /**
     * The submission id fills the path segment, and the path is resolved against the Retrofit base
     * URL.
     */
    @GET("submissions/{submission_id}/histories")
    suspend fun getSubmissionHistories(
        @Path("submission_id") submissionId: String
    ): Response<SubmissionHistoriesDTO>
}

@Keep
data class SubmissionHistoriesDTO(
    @SerializedName("submissionId") val submissionId: String? = null,
    @SerializedName("submissionHistories") val submissionHistories: List<SubmissionHistoryDTO>? = null
)

@Keep
data class SubmissionHistoryDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("historyType") val historyType: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("message") val message: SubmissionMessageDTO? = null
)

@Keep
data class SubmissionMessageDTO(
    @SerializedName("attachments") val attachments: List<SubmissionAttachmentDTO>? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("feedback") val feedback: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("author") val author: String? = null
)

@Keep
data class SubmissionAttachmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("mimeType") val mimeType: String? = null,
    @SerializedName("isFlagged") val isFlagged: Boolean? = null
)
