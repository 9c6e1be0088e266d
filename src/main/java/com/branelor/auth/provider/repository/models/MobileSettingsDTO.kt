package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** GET api/v1/clients/{clientId}/mobile_settings. */
@Keep
data class MobileSettingsDTO(
    @SerializedName("rooms_enabled") val roomsEnabled: Boolean? = null,
    @SerializedName("media_enabled") val mediaEnabled: Boolean? = null,
    @SerializedName("flagged_messages") val flaggedMessages: Boolean? = null,
    @SerializedName("flagged_messages_role") val flaggedMessagesRole: FlaggedMessagesRolesDTO? = null,
    @SerializedName("chat_max_participants") val chatMaxParticipants: Int? = null,
    @SerializedName("enabled_behavior") val enabledBehavior: Boolean? = null,
    @SerializedName("forms_enabled") val formsEnabled: Boolean? = null,
) {
    /** The settings the server sent, under the names the flag store keeps them by. */
    fun asFlags(): Map<String, Any> = listOfNotNull(
        roomsEnabled?.let { "rooms_enabled" to it },
        mediaEnabled?.let { "media_enabled" to it },
        flaggedMessages?.let { "flagged_messages" to it },
        chatMaxParticipants?.let { "chat_max_participants" to it },
        enabledBehavior?.let { "enabled_behavior" to it },
        formsEnabled?.let { "forms_enabled" to it },
    ).toMap()
}
