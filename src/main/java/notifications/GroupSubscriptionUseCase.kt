/*
 * Subscribes or unsubscribes this device for one notification group and maps the outcome to
 * IncentivesLoaded. Without a device id the result is Failure(NOT_FOUND). Subscribing needs the
 * full group object, so the group is looked up by id in the fetched list. A repository failure
 * with a NotFoundStatus error becomes NOT_FOUND, and any other failure becomes UNKNOWN. Success
 * returns IncentivesFailed.
 */
package notifications

import flags.SuccessFlag
import flow.FeatureContextStoreContract
import app.continuations.measurement.ServiceAdapter
import school.SchoolsUseCase
import app.core.status.Status
import app.state.DataResult
import app.notifications.model.DeviceId
import app.notifications.model.NotificationGroup
import results.isSuccess
import app.core.status.NotFoundStatus
import status.Failure as StatusFailure

class GroupSubscriptionUseCase(
    private val repository: FeatureContextStoreContract,
    private val getNotificationGroupsUseCase: SchoolsUseCase,
    private val getNotificationDeviceUseCase: ServiceAdapter
) {

    suspend fun subscribe(groupId: Long, state: Boolean): IncentivesLoaded {
        val deviceId = getNotificationDeviceUseCase.fetchImageState()
        // No device id: the server does not know this device, so the caller registers it first.
        if (deviceId !is DataResult) return Failure(FailureReason.NOT_FOUND)

        val result: Status<*>
        // Unsubscribing needs only the ids, so the group list is fetched only when state is true.
        if (!state) {
            result = repository.unsubscribe(groupId, (deviceId.value as DeviceId).id)
        } else {
            val groups = getNotificationGroupsUseCase.fetch()
            if (groups !is SuccessFlag<*>) return Failure(FailureReason.UNKNOWN)

            // A groupId missing from the fetched list fails as UNKNOWN, not NOT_FOUND.
            val group = (groups.result as List<NotificationGroup>).firstOrNull { it.id == groupId } ?: return Failure(FailureReason.UNKNOWN)
            result = repository.subscribe((deviceId.value as DeviceId).id, group)
        }

        if (!result.isSuccess()) {
            return if ((result as StatusFailure).error is NotFoundStatus) {
                Failure(FailureReason.NOT_FOUND)
            } else {
                Failure(FailureReason.UNKNOWN)
            }
        }

        return IncentivesFailed
    }

}
