package com.branelor.assignments.provider.repository

import com.branelor.assignments.provider.repository.models.SubmitAssignmentRequestDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/** The rooms endpoint that takes a student's submission of an assignment. */
interface SubmissionsApi {
    @POST("assignments/{assignment_id}/submissions")
    suspend fun submitAssignment(
        @Path("assignment_id") assignmentId: String,
        @Body request: SubmitAssignmentRequestDTO
    ): Response<Unit>

    /** Withdraws the student's submission of the assignment. */
    @DELETE("assignments/{assignment_id}/submissions")
    suspend fun deleteSubmission(
        @Path("assignment_id") assignmentId: String
    ): Response<Unit>
}
