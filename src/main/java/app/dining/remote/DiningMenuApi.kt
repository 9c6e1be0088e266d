package app.dining.remote

import com.branelor.media.dining.provider.repository.remote.api.models.MenusResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The dining menus of a dining location, by page, from a start date on. */
interface DiningMenuApi {
    @GET("v1/dining/{id}/menus")
    suspend fun fetchMenus(
        @Path("id") id: Long,
        @Query("start_date") startDate: Long?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<MenusResponse>
}
