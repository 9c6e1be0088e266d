/*
 * Requests a student's overview in a class from the behaviour API and wraps it in
 * StudentIncentivesSuccess, or in StudentIncentivesFailure with the HTTP status message or the
 * exception's message, which is empty when absent.
 */
package app.pbis.incentives

import behaviorapi.BehaviorApi
import javax.inject.Inject

/** Loads a student's points and incentives in a class. */
class FetchStudentOverviewUseCase @Inject constructor(private val api: BehaviorApi) {

    suspend fun loadStudentIncentives(classId: String, studentId: String): StudentIncentivesResult =
        try {
            val response = api.getStudentOverview(classId, studentId)
            val body = response.body()
            if (response.isSuccessful && body != null) StudentIncentivesSuccess(body)
            else StudentIncentivesFailure(response.message())
        } catch (e: Exception) {
            StudentIncentivesFailure(e.message.orEmpty())
        }
}
