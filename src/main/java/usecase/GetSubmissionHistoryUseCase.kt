package usecase

import app.core.status.Status
import app.core.status.Success
import app.submit.history.SubmissionHistoryRepository
import submissionmodels.SubmissionHistories
import submissionmodels.SubmissionHistory

/** Loads the history of one submission. */
class GetSubmissionHistoryUseCase(private val repository: SubmissionHistoryRepository) {

    /** The history entries, or none when the load fails. */
    suspend operator fun invoke(submissionId: String): List<SubmissionHistory> =
        when (val result = execute(submissionId)) {
            is Success -> result.value.submissionHistories
            else -> emptyList()
        }

    /** The load's outcome: Success with the histories, or Failure. */
    suspend fun execute(submissionId: String): Status<SubmissionHistories> =
        repository.fetchSubmissionHistory(submissionId)
}
