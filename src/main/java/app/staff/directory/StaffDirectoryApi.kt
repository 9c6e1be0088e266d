package app.staff.directory

import com.branelor.media.staff.provider.repository.remote.api.models.StaffDirectoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StaffDirectoryApi {
    /**
     * Staff of the organization matching a search text, optionally within one group.
     */
    @GET("v1/o/{organization_id}/staff_directory/search.json")
    suspend fun fetchStaffDirectory(
        @Path("organization_id") organizationId: Long,
        @Query("group_id") offsetEventId: Long?,
        @Query("query") value: String?
    ): Response<StaffDirectoryResponse>

    /**
     * One page of the organization's staff, optionally within one group.
     */
    @GET("v1/o/{organization_id}/staff_directory.json")
    suspend fun fetchStaffDirectoryPaged(
        @Path("organization_id") organizationId: Long,
        @Query("group_id") offsetEventId: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") limit: Int
    ): Response<StaffDirectoryResponse>
}
