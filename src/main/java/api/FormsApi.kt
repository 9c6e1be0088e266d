/*
 * Declares the Retrofit calls for a room's forms and the Gson data classes their JSON bodies parse
 * into. Each call suspends and returns the Retrofit Response, so callers check the HTTP status and
 * body themselves. The list body pages by tokens. The elements body has a JSON:API-like shape:
 * each element's relationships name other records by id and type, and the included array carries
 * those records' titles and positions. Every DTO field is nullable with a null default, so a
 * missing key leaves null.
 */
package api

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The rooms API's forms of a class (room): the list, one form's elements, and one form as it is
 * received. FormsRepository maps the bodies onto the app.form models.
 */
interface FormsApi {

    /** One page of the room's forms; [pageToken] is the previous page's nextPageToken (empty for the first). */
    @GET("v1/rooms/{room_id}/forms")
    suspend fun fetchForms(
        @Path("room_id") roomId: String,
        @Query("filters") filters: String,
        @Query("page_token") pageToken: String
    ): Response<FormsListDTO>

    /**
     * One form's elements: the data array holds the elements, and the included array holds the
     * records they reference.
     */
    @GET("v1/forms/{form_id}/elements")
    suspend fun fetchFormElements(@Path("form_id") formId: String): Response<FormElementsDTO>

    /**
     * The form as a flat map from the body's top-level keys to string values.
     */
    @GET("v1/forms/{form_id}")
    suspend fun fetchForm(@Path("form_id") formId: String): Response<Map<String, String>>
}

/**
 * One page of forms; nextPageToken is what the next fetchForms call sends as pageToken, and
 * page_info gives the totals.
 */
data class FormsListDTO(
    @SerializedName("forms") val forms: List<FormDTO>? = null,
    @SerializedName("next_page_token") val nextPageToken: String? = null,
    @SerializedName("previous_page_token") val previousPageToken: String? = null,
    @SerializedName("page_info") val pageInfo: PageInfoDTO? = null
)

data class PageInfoDTO(
    @SerializedName("total_pages") val totalPages: Int? = null,
    @SerializedName("total_items") val totalItems: Int? = null
)

/**
 * The status and seen time stay as the raw strings the server sent; nothing here parses them.
 */
data class FormDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("response_status") val responseStatus: String? = null,
    @SerializedName("seen_at") val seenAt: String? = null,
    @SerializedName("attributes") val attributes: FormAttributesDTO? = null
)

data class FormAttributesDTO(
    @SerializedName("name") val name: String? = null,
    @SerializedName("room_classes_ids") val roomClassesIds: List<String>? = null,
    @SerializedName("close_date") val closeDate: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("mime_group") val mimeGroup: String? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("owner") val owner: FormOwnerDTO? = null,
    @SerializedName("publish_date") val publishDate: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("url") val url: String? = null
)

data class FormOwnerDTO(
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("user_id") val userId: String? = null
)

data class FormElementsDTO(
    @SerializedName("form_id") val formID: String? = null,
    @SerializedName("data") val data: List<FormElementDataDTO>? = null,
    @SerializedName("included") val included: List<IncludedElementDTO>? = null
)

/**
 * type is the record's JSON type, while the question kind sits in attributes as elementType.
 */
data class FormElementDataDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("attributes") val elementAttr: ElementAttributesDTO? = null,
    @SerializedName("relationships") val relationshipsDTO: RelationshipsDTO? = null
)

data class ElementAttributesDTO(
    @SerializedName("config") val config: ElementConfigDTO? = null,
    @SerializedName("element_type") val elementType: String? = null,
    @SerializedName("title_edited_with_answers") val titleEditedWithAnswers: Boolean? = null
)

/**
 * Every setting is optional, so each element type fills only the keys it uses and leaves the rest
 * null.
 */
data class ElementConfigDTO(
    @SerializedName("character_no_limit") val characterNoLimit: Int? = null,
    @SerializedName("date_time_type") val dateTimeType: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("dropdown") val dropdown: Boolean? = null,
    @SerializedName("left_label") val leftLabel: String? = null,
    @SerializedName("question_quantity") val questionQuantity: Int? = null,
    @SerializedName("required_answer") val requiredAnswer: Boolean? = null,
    @SerializedName("right_label") val rightLabel: String? = null,
    @SerializedName("upper_bound") val upperBound: Int? = null
)

/**
 * element_choices lists choice references to look up in included, form points back to the owning
 * form, and section_elements gives only a related link.
 */
data class RelationshipsDTO(
    @SerializedName("element_choices") val elementChoicesDTO: ElementChoicesDTO? = null,
    @SerializedName("form") val form: ElementDataDTO? = null,
    @SerializedName("section_elements") val sectionElementsDTO: SectionElementsDTO? = null
)

/**
 * The list itself and each of its entries may be null.
 */
data class ElementChoicesDTO(
    @SerializedName("data") val data: List<ElementDataDTO?>? = null,
    @SerializedName("links") val links: LinksDTO? = null
)

data class ElementDataDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null
)

data class SectionElementsDTO(
    @SerializedName("links") val linksDTO: LinksDTO? = null
)

data class LinksDTO(
    @SerializedName("related") val related: String? = null
)

/**
 * A referenced record, matched to an ElementDataDTO by id and type, carrying the title and
 * position that the reference lacks.
 */
data class IncludedElementDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("attributes") val attributes: IncludedAttributesDTO? = null
)

data class IncludedAttributesDTO(
    @SerializedName("title") val title: String? = null,
    @SerializedName("position") val position: Long? = null
)
