package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One notification preference as it is sent: service name, channel and whether it is on. */
@Keep
data class NotificationPreference(
    @SerializedName("service") val preferenceName: String,
    @SerializedName("channel") val preferenceValue: String,
    @SerializedName("enabled") val enabled: Boolean,
)
