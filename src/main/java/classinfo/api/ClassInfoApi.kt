/*
 * Declares the two Retrofit calls for a class. Each puts the class id into the path and returns
 * the raw Response, so callers check the status and body themselves.
 */
package classinfo.api

import com.branelor.rooms.classinfo.provider.repository.remote.api.models.ClassInfoContentDTO
import com.branelor.rooms.classinfo.provider.repository.remote.api.models.TeachersListDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The rooms class info endpoints: a class's description and its teachers. */
interface ClassInfoApi {
    @GET("classes/{class_id}/info")
    suspend fun getClassInfo(@Path("class_id") classId: String): Response<ClassInfoContentDTO>

    @GET("classes/{class_id}/staff")
    suspend fun getTeachers(@Path("class_id") classId: String): Response<TeachersListDTO>
}
