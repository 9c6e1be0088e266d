package localorganization

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The schools (member organizations) of the district, on the media Retrofit. The tree names no
 * path for this call; the path follows the media API's parent-organization paths
 * (v1/p/{parent_organization_id}/groups.json).
 */
interface OrganizationsApi {
    @GET("v1/p/{parent_organization_id}/organizations.json")
    suspend fun getOrganizations(@Path("parent_organization_id") parentOrganizationId: Long): Response<OrganizationsResponse>
}

data class OrganizationsResponse(
    @SerializedName("organizations") val organizations: List<OrganizationDto>? = null,
)

data class OrganizationDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("sort_order") val sortOrder: Int? = null,
    @SerializedName("sections") val sections: List<SectionDto>? = null,
)

/** A section (page) of a school's media menu; [type] is the section kind's name (news, live_feed...). */
data class SectionDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("filters") val filters: List<SectionFilterDto>? = null,
    /** The section's items: a dining section's dining locations. */
    @SerializedName("items") val items: List<filters.DiningListing>? = null,
)

/** A filter a section offers (a news category...). */
data class SectionFilterDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
)
