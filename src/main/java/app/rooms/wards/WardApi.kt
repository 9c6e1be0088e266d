package app.rooms.wards

import com.branelor.rooms.info.provider.repository.models.RoomsInfoDTO
import com.branelor.rooms.info.provider.repository.models.WardsResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The rooms service's user endpoints: the parent's wards and the user's own profile. */
interface WardApi {
    @GET("users/wards")
    suspend fun getWards(@Query("urn") urn: String): Response<WardsResponseDTO>

    @GET("users/me")
    suspend fun getRoomsInfo(): Response<RoomsInfoDTO>
}
