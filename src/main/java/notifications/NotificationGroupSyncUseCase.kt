/*
 * Syncs notification subscriptions by registering the device, collecting groups ordered by school,
 * then subscribing to some of them. A failed device registration returns EmptyResult, while having
 * no groups still counts as success. Individual subscribe results are not checked, so
 * SuccessFlag(Unit) follows any successful registration.
 */
package notifications

import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import flags.SuccessFlag
import flow.FeatureContextStoreContract

class NotificationGroupSyncUseCase(
    private val repository: FeatureContextStoreContract,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val getNotificationGroupsByOrganizationsUseCase: GetNotificationGroupsByOrganizationsUseCase
) {
    suspend operator fun invoke(): FeatureFlagHolder {
        val deviceRegistered = createNotificationDeviceUseCase.createDevice()
        if (deviceRegistered !is SuccessFlag<*>) return EmptyResult()

        val groupsHolder = getNotificationGroupsByOrganizationsUseCase.getGroupsByOrganizations()
        if (groupsHolder !is SuccessFlag<*>) return SuccessFlag(Unit)

        val groupsToRegister = groupsHolder.result as List<NotificationGroup>
        groupsToRegister.forEachIndexed { index, group ->
            if (index == 0 && !repository.isRegistered()) {
                groupSubscriptionUseCase.subscribe(group.id, true)
                // This runs whether or not the subscribe call above succeeded.
                repository.markRegistered()
            } else if (group.autoSubscribe) {
                groupSubscriptionUseCase.subscribe(group.id, true)
            }
        }

        return SuccessFlag(Unit)
    }
}
