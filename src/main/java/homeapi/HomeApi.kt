package homeapi

import com.branelor.media.home.provider.api.models.HomeSectionResponse
import retrofit2.Response
import retrofit2.http.GET

/**
 * The home dashboard on the media Retrofit. The tree names no path for this call; the path below
 * follows the media API's style, and the app's UrlParamInterceptor puts the current school in
 * place of [school_id] (CurrentSectionProvider keeps it up to date).
 */
interface HomeApi {
    @GET("v1/schools/[school_id]/home.json")
    suspend fun getHomeSections(): Response<HomeSectionResponse>
}
