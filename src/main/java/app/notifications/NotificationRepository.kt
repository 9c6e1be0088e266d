/*
 * Wraps the notification API calls for registering a device, listing groups, and subscribing a
 * device to a group or deleting a subscription, turning each reply into a Status. Subscription
 * state is shared with NotificationSource. The two subscription methods write to it only after the
 * server confirms, and getNotificationGroups reads it to set each group's enabled flag. Listings
 * therefore reflect the last confirmed change made through this repository.
 */
package app.notifications

import app.core.extensions.orFalse
import app.core.status.NotFoundStatus
import app.core.status.Status
import app.core.status.UnknownError
import app.notifications.mapper.ClassInfoMapper
import app.notifications.model.DeviceId
import app.notifications.model.NotificationGroup
import app.notifications.remote.NotificationApi
import com.branelor.media.settings.provider.repository.remote.retrofit.models.CreateDeviceRequestBody
import com.branelor.media.settings.provider.repository.remote.retrofit.models.GroupSubscriptionRequestBody
import com.branelor.media.settings.provider.repository.remote.retrofit.models.SubscriptionGroupDTO
import javax.inject.Inject
import notificationstate.NotificationSource

class NotificationRepository @Inject constructor(
    private val api: NotificationApi,
    private val mapper: ClassInfoMapper,
    /** Keeps which groups this device was subscribed to through this repository. */
    private val source: NotificationSource,
) {

    /**
     * Succeeds only when the HTTP call succeeds, the body is present, its isSuccess flag passes
     * through orFalse as true, and data carries an id. Every other case returns UnknownError.
     */
    suspend fun registerDevice(deviceToken: String, platform: String, userId: String): Status<DeviceId> {
        val response = try {
            api.createDevice(
                userId,
                CreateDeviceRequestBody(
                    deviceToken = deviceToken,
                    platform = platform
                )

            )
        } catch (e: Exception) {
            return Status.Failure(UnknownError)
        }
        if (!response.isSuccessful) {
            return Status.Failure(UnknownError)
        }
        val responseDto = response.body() ?: run {
            return Status.Failure(UnknownError)
        }
        if (!responseDto.isSuccess.orFalse()) {
            return Status.Failure(UnknownError)
        }
        // The registered device id comes from the response data, if present
        val registeredDeviceId = responseDto.data?.id?.let { DeviceId(it.toLong()) } ?: run {
            return Status.Failure(UnknownError)
        }
        return Status.Success(registeredDeviceId)
    }

    suspend fun getNotificationGroups(groupId: Long): Status<List<NotificationGroup>> {
        val response = api.getNotificationGroups(groupId)
        if (!response.isSuccessful) {
            return Status.Failure(UnknownError)
        }
        // A null body or a null groups list gives Success with an empty list, not a failure.
        val groupsResponse = response.body()?.groups
        // Groups missing an id, name or organization id are skipped
        val List = groupsResponse?.mapNotNull { group ->
            val id = group.id ?: return@mapNotNull null
            val name = group.name ?: return@mapNotNull null
            val orgId = group.orgId ?: return@mapNotNull null
            // A group is enabled while the device is subscribed to it (kept in the source).
            NotificationGroup(id, name, source.isSubscribed(id), orgId)
        } ?: emptyList()
        return Status.Success(List)
    }

    /**
     * deviceId must parse as a Long. A non-numeric id throws inside the try and comes back as
     * UnknownError. groupId is sent as a string inside the request body.
     */
    suspend fun subscribeToGroup(groupId: Long, deviceId: String): Status<Unit> {
        val response = try {
            api.subscribeToGroup(
                deviceId.toLong(),
                GroupSubscriptionRequestBody(
                    SubscriptionGroupDTO(groupId.toString())
                )
            )
        } catch (e: Exception) {
            return Status.Failure(UnknownError)
        }
        if (response.isSuccessful.not()) {
            // Only an HTTP 404 maps to NotFoundStatus. Every other non-successful code maps to
            // UnknownError.
            if (response.code() == 404) {
                return Status.Failure(NotFoundStatus)
            } else {
                return Status.Failure(UnknownError)
            }
        }
        if (!response.body()?.isSuccess.orFalse()) {
            return Status.Failure(UnknownError)
        }
        // The flag is set only after both the HTTP status and the body's isSuccess pass, so a
        // failed call leaves the source unchanged.
        source.setSubscribed(groupId, true)
        return Status.Success(Unit)
    }

    /**
     * Sends a delete for groupSubscriptionId and, on confirmed success, marks groupId as not
     * subscribed in the source. groupId goes to both the API and the source, while
     * groupSubscriptionId goes only to the API.
     */
    suspend fun updateGroupSubscription(groupId: Long, groupSubscriptionId: Long):Status<Unit> {
        val response = try {
            api.deleteGroupSubscription(
                groupId,
                groupSubscriptionId
            )
        } catch (e: Exception) {
            return Status.Failure(UnknownError)
        }
        if (response.isSuccessful.not()) {
            return Status.Failure(UnknownError)
        }
        if (!response.body()?.isSuccess.orFalse()) {
            return Status.Failure(UnknownError)
        }
        source.setSubscribed(groupId, false)
        return Status.Success(Unit)
    }


}
