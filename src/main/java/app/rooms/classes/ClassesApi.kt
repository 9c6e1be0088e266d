package app.rooms.classes

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The rooms class endpoints: a class's settings (which tabs it has) and its info. */
interface ClassesApi {
    @GET("classes/{class_id}/settings")
    suspend fun fetchClassSettings(@Path("class_id") classId: String): Response<ClassSettingsResponseDTO>

    @GET("classes/{class_id}")
    suspend fun fetchClassInfo(@Path("class_id") classId: String): Response<Any>

    /** The classes of the signed-in user, or of one of a parent's wards (null: the user's own). */
    @GET("classes")
    suspend fun fetchClasses(@Query("ward_id") wardId: String?): Response<ClassesResponseDTO>
}

@Keep
data class ClassesResponseDTO(
    @SerializedName("classes") val classes: List<ClassDTO>? = null
)

/** One class as the class list returns it; absent fields become empty text. */
@Keep
data class ClassDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("code") val code: String? = null
)

@Keep
data class ClassSettingsResponseDTO(
    @SerializedName("settings") val settings: ClassSettingsDTO? = null
)

/** Each flag may be absent; an absent flag counts as off. */
@Keep
data class ClassSettingsDTO(
    @SerializedName("documentsEnabled") val isDocumentsEnabled: Boolean? = null,
    @SerializedName("messagesEnabled") val isMessagesEnabled: Boolean? = null,
    @SerializedName("classInfoEnabled") val isClassInfoEnabled: Boolean? = null,
    @SerializedName("announcementsEnabled") val isAnnouncementsEnabled: Boolean? = null,
    @SerializedName("classworkEnabled") val isClassworkEnabled: Boolean? = null,
    @SerializedName("behaviorEnabled") val isBehaviorEnabled: Boolean? = null,
    @SerializedName("materialsEnabled") val isMaterialsEnabled: Boolean? = null
)
