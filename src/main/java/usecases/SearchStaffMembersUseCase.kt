/*
 * Finds the current school's id and runs a text search over that school's staff directory. It
 * wraps the result as GetStaffMembersUseCase does: Success with the repository's value, else
 * EmptyResult.
 */
package usecases

import app.core.status.Success as StatusSuccess
import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.school.CurrentSchoolUseCase
import app.staff.directory.StaffDirectoryRepository

/**
 * The current school's staff matching [query], optionally within one group. A failed request
 * gives EmptyResult.
 */
class SearchStaffMembersUseCase(
    private val repository: StaffDirectoryRepository,
    private val currentSchoolUseCase: CurrentSchoolUseCase
) {
    suspend fun searchStaffMembers(query: String, groupId: Long?, pageSize: Int): FeatureFlagHolder {
        val organizationId = currentSchoolUseCase.getCurrentSchool().id
        // The query is passed as given, with no trimming, and groupId goes in as offsetEventId.
        val result = repository.fetchStaffDirectory(
            searchQuery = query,
            offsetEventId = groupId,
            organizationId = organizationId
        )
        // Success wraps the repository's value as it is, with no filtering or mapping here.
        return if (result is StatusSuccess) Success(result.value) else EmptyResult()
    }
}
