package com.branelor.assignments.provider.repository

import com.branelor.assignments.provider.repository.models.AssignmentsResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The rooms endpoint that lists a class's assignments, one page at a time. */
interface AssignmentsApi {
    @GET("classes/{class_id}/assignments")
    suspend fun fetchAssignments(
        @Path("class_id") classId: String,
        @Query("filter") filter: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<AssignmentsResponseDTO>
}
