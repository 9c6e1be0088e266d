package api

import com.branelor.assignments.provider.repository.models.AssignmentDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit interface of the assignments repository (rooms API): one assignment by its id.
 */
interface RemoteApi {
    @GET("assignments/{assignment_id}")
    suspend fun fetchAssignment(
        @Path("assignment_id") assignmentId: String
    ): Response<AssignmentDTO>
}
