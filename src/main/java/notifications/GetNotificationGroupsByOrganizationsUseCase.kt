/*
 * Builds the list of notification groups to register, ordered by school name. Groups are bucketed
 * by organizationId, and each school's bucket is appended in turn. Either fetch failing, or no
 * group matching any school id, yields EmptyResult.
 */
package notifications

import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import flags.SuccessFlag
import models.NotificationGroup
import results.isSuccess
import school.SchoolsUseCase
import items.IdName

class GetNotificationGroupsByOrganizationsUseCase(
    private val getSchoolsUseCase: SchoolsUseCase,
    private val getNotificationGroupsUseCase: SchoolsUseCase
) {

    suspend fun getGroupsByOrganizations(): FeatureFlagHolder {
        val schools = getSchoolsUseCase.fetch()
        val groups = getNotificationGroupsUseCase.fetch()

        if (!schools.isSuccess() || !groups.isSuccess()) return EmptyResult()

        val groupsByOrganization = (groups as SuccessFlag<List<NotificationGroup>>).result.groupBy { it.organizationId }
        val sortedSchools = (schools as SuccessFlag<List<IdName>>).result.sortedBy { it.name }
        val groupsToRegister = mutableListOf<NotificationGroup>()
        // Groups whose organizationId matches no school are dropped, and a school with no groups
        // adds nothing. E.g. schools "B"(1) and "A"(2) put A's groups first.
        sortedSchools.forEach { school ->
            groupsToRegister.addAll(groupsByOrganization[school.id] ?: emptyList())
        }

        return if (groupsToRegister.isNotEmpty()) {
            SuccessFlag(groupsToRegister)
        } else {
            EmptyResult()
        }
    }

}
