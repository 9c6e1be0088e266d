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
)
