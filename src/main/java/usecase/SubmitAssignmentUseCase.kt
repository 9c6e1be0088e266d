package usecase

import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import com.branelor.assignments.provider.repository.SubmissionsApi
import com.branelor.assignments.provider.repository.models.SubmitAssignmentRequestDTO

/** Hands in a submission: Success once the server took it, Failure with the reason otherwise. */
class SubmitAssignmentUseCase(private val api: SubmissionsApi) {

    suspend fun submit(request: SubmitAssignmentRequestDTO): Status<Unit> = try {
        val response = api.submitAssignment(request.assignmentId, request)
        if (response.isSuccessful) Success(Unit) else Failure(response.message())
    } catch (e: Exception) {
        Failure(e)
    }

    /** Withdraws the submission of the assignment: Success once the server removed it. */
    suspend fun delete(assignmentId: String): Status<Unit> = try {
        val response = api.deleteSubmission(assignmentId)
        if (response.isSuccessful) Success(Unit) else Failure(response.message())
    } catch (e: Exception) {
        Failure(e)
    }
}
