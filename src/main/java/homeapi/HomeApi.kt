package homeapi

import com.branelor.media.home.provider.api.models.HomeSectionResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The home dashboard on the media Retrofit. The tree names no path for this call; the path below
 * follows the media API's style.
 */
interface HomeApi {
    @GET("v1/home.json")
    suspend fun getHomeSections(): Response<HomeSectionResponse>
}
