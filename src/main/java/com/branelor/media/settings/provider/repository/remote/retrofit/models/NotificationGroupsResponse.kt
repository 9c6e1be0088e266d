/*
 * Gson model of the notification groups list, where each group carries an id, a name and an
 * organization id, and any of them may be null.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationGroupsResponse(
    @SerializedName("groups") val groups: List<NotificationGroupDTO>?,
)

@Keep
data class NotificationGroupDTO(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("organization_id") val orgId: Long?,
)
