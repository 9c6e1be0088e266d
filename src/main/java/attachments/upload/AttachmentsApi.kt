package attachments.upload

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The rooms attachments endpoints: create an attachment in a section, then upload its bytes. */
interface AttachmentsApi {

    @POST("attachments/{section}")
    suspend fun postAttachment(
        @Path("section") sectionName: String,
        @Body request: CreateAttachmentRequestDTO
    ): Response<CreateAttachmentResponse>

    /** Puts the file's bytes to the presigned URL that postAttachment returned. */
    @PUT
    suspend fun uploadFileBody(
        @Url url: String,
        @Body body: RequestBody
    ): Response<Unit>

    @GET("attachments/{section}")
    suspend fun fetchSectionAttachments(
        @Path("section") sectionName: String,
        @Query("ids") attachmentsIds: String
    ): Response<Any>

    /** Removes attachments (by id, in the same form as fetchSectionAttachments) from a section. */
    @DELETE("attachments/{section}")
    suspend fun deleteSectionAttachments(
        @Path("section") sectionName: String,
        @Query("ids") attachmentsIds: String
    ): Response<Any>
}
