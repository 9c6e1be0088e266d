package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of PUT api/v1/users/notification_preferences. */
@Keep
data class NotificationPreferenceBody(
    @SerializedName("notification_preference") val notificationPreference: NotificationPreference,
)
