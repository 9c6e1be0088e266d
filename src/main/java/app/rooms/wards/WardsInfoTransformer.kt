/*
 * Turns one network call into app state for WardRepository. Mode 0 fetches the client's wards and
 * any other mode fetches the signed-in user's rooms info. produce picks the call and wraps the
 * response, transform maps the DTO into Ward or RoomsInfo models, and mapResult supplies a
 * fallback. Mode 0 stores the sorted wards and restores the saved selection in onValue, while
 * other modes write the rooms info inside transform. All results land in the repository's flows.
 */
package app.rooms.wards

import com.branelor.rooms.info.provider.repository.models.RoomsInfoDTO
import com.branelor.rooms.info.provider.repository.models.WardsResponseDTO
import extensions.orFalse
import notifications.NotificationPreference
import app.flow.FlowScope
import app.flags.ErrorResult
import app.flags.SuccessResult
import timber.log.Timber
import wardmodels.RoomsInfo
import wardmodels.Ward

/**
 * Loads the wards when [mode] is 0, the rooms info of the signed in user otherwise.
 */
class WardsInfoTransformer(
    private val repository: WardRepository,
    private val mode: Int
) : FlowScope() {

    /**
     * Mode 0 asks for the wards of this client's SSO URN; clientId 42 gives
     * "urn:branelor:global:sso:client:42".
     */
    override suspend fun produce(): Any? = when (mode) {
        // A successful response is wrapped with its body, which may still be null; a failed one
        // carries the HTTP status code and message.
        0 -> repository.api.getWards("urn:branelor:global:sso:client:" + repository.clientId)
        else -> repository.api.getRoomsInfo()
    }.let { if (it.isSuccessful) SuccessResult(it.body()) else ErrorResult(null, it.code(), it.message()) }

    @Suppress("UNCHECKED_CAST")
    override suspend fun onValue(result: Any?) {
        if (mode == 0) {
            // Sorting by first name fixes the order the list is published in and decides which
            // ward counts as the last one below.
            val myWards = (result as List<Ward>).sortedWith(compareBy { it.firstName })
            repository.mutableWards.value = myWards
            // An empty list is published as is and leaves the current selection and the saved id
            // unchanged.
            if (myWards.isNotEmpty()) {
                val sharedPref = repository.sharedPreferencesManager
                val lastSelectedUserId = sharedPref.getString("last_selected_ward", null)
                // Falls back to the default ward when none was saved or the saved one is gone
                val wardToSelect = if (lastSelectedUserId.isNotEmpty()) {
                    // With wards sorted as Ana then Ben and a saved id matching neither, Ben is
                    // chosen.
                    myWards.firstOrNull { it.userId == lastSelectedUserId } ?: myWards.last()
                } else {
                    myWards.last()
                }
                Timber.tag("R2D2")
                Timber.d("Ward To Save = $wardToSelect  saved: $lastSelectedUserId")
                // The id is saved here even when selectWard skips its own save because the ward is
                // already selected.
                sharedPref.putString("last_selected_ward", wardToSelect.userId)
                repository.selectWard(wardToSelect)
            }
        }
    }

    /**
     * Only mode 0 offers a source, the repository's wards flow; other modes return null.
     */
    override suspend fun createSource(): Any? = when (mode) {
        0 -> repository.mutableWards
        else -> null
    }

    override fun transform(response: Any): Any? {
        when (mode) {
            0 -> {
                // A null response or missing list yields an empty list, and each null field
                // becomes an empty string.
                val wardsResponse = response as WardsResponseDTO?
                return wardsResponse?.wards?.map { ward ->
                    Ward(
                        userId = ward.userId.orEmpty(),
                        firstName = ward.firstName.orEmpty(),
                        lastName = ward.lastName.orEmpty(),
                        email = ward.email.orEmpty(),
                        avatarUrl = ward.avatarUrl.orEmpty()
                    )
                } ?: emptyList<Ward>()
            }
            else -> {
                val roomsInfoResponse = response as RoomsInfoDTO?
                val roomsInfo = repository.mutableRoomsInfo
                // Every non-zero mode writes the result straight into the repository's rooms info
                // and then returns it read back from roomsInfo, which is the same flow.
                roomsInfo.value = RoomsInfo(
                    userId = roomsInfoResponse?.userId.orEmpty(),
                    districtId = roomsInfoResponse?.districtId.orEmpty(),
                    clientId = roomsInfoResponse?.clientId.orEmpty(),
                    initials = run {
                        val firstName = roomsInfoResponse?.firstName.orEmpty()
                        val lastName = roomsInfoResponse?.lastName.orEmpty()
                        if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
                            // Initials need both names: first name jo and last name ree give JR,
                            // and if either is empty the initials are empty.
                            firstName[0].uppercase() + lastName[0].uppercase()
                        } else {
                            ""
                        }
                    },
                    firstName = roomsInfoResponse?.firstName.orEmpty(),
                    lastName = roomsInfoResponse?.lastName.orEmpty(),
                    fullName = "${roomsInfoResponse?.firstName.orEmpty()} ${roomsInfoResponse?.lastName.orEmpty()}",
                    email = roomsInfoResponse?.email.orEmpty(),
                    avatarUrl = roomsInfoResponse?.avatarUrl.orEmpty(),
                    entityType = roomsInfoResponse?.entityType.orEmpty(),
                    updatedAt = roomsInfoResponse?.updatedAt.orEmpty(),
                    archivedAt = roomsInfoResponse?.archivedAt.orEmpty(),
                    timeZone = roomsInfoResponse?.timeZone.orEmpty(),
                    notificationPreferences = roomsInfoResponse?.notificationPreferences?.map {
                        NotificationPreference(
                            service = it.service.orEmpty(),
                            channel = it.channel.orEmpty(),
                            enabled = it.enabled.orFalse()
                        )
                    } ?: listOf()
                )
                return repository.roomsInfo.value
            }
        }
    }

    /**
     * For mode 0 a null result becomes an empty list; other modes always return a default
     * RoomsInfo whatever the result.
     */
    override fun mapResult(result: Any?): Any? = when (mode) {
        0 -> result ?: emptyList<Ward>()
        else -> RoomsInfo()
    }

}
