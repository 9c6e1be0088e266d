/*
 * Finds the current school's id and requests one page of that school's staff directory. It wraps
 * the status result: Success carries the repository's value unchanged, and any other status
 * becomes EmptyResult.
 */
package usecases

import app.core.status.Success as StatusSuccess
import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.school.CurrentSchoolUseCase
import app.staff.directory.StaffDirectoryRepository

/**
 * One page of the current school's staff, optionally within one group. A failed request gives
 * EmptyResult.
 */
class GetStaffMembersUseCase(
    private val repository: StaffDirectoryRepository,
    private val currentSchoolUseCase: CurrentSchoolUseCase
) {
    suspend fun getStaffMembers(groupId: Long?, pageNumber: Int, pageSize: Int): FeatureFlagHolder {
        // The school is looked up on every call, so later pages follow a school switch.
        val organizationId = currentSchoolUseCase.getCurrentSchool().id
        // pageNumber and pageSize go in as page and limit, and groupId goes in as offsetEventId.
        val result = repository.fetchStaffDirectoryPaged(
            page = pageNumber,
            limit = pageSize,
            organizationId = organizationId,
            offsetEventId = groupId
        )
        return if (result is StatusSuccess) Success(result.value) else EmptyResult()
    }
}
