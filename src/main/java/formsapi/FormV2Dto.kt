package formsapi

import com.google.gson.annotations.SerializedName

/**
 * A forms v2 form as the forms lists receive it. The sections menu and the forms list mapper read
 * different subsets of its fields.
 */
data class FormV2Dto(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("link") val link: String = "",
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("updated_at") val updatedAt: String = "",
    @SerializedName("post_submission_message") val postSubmissionMessage: String = "",
    @SerializedName("thumbnail_url") val thumbnailUrl: String = "",
    @SerializedName("source") val source: String = "",
    @SerializedName("close_date") val closeDate: String = "",
    @SerializedName("unique_id") val uniqueId: String = "",
    @SerializedName("brand_id") val brandId: String = "",
    @SerializedName("icon") val icon: String = ""
)
