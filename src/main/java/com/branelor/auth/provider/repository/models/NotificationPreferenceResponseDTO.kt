package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The stored preference that PUT api/v1/users/notification_preferences returns. */
@Keep
data class NotificationPreferenceResponseDTO(
    @SerializedName("service") val service: String? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
)
