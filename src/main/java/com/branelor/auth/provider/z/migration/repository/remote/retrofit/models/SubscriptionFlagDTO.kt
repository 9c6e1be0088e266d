package com.branelor.auth.provider.z.migration.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One subscription feature flag: its name and whether it is on. */
@Keep
data class SubscriptionFlagDTO(
    @SerializedName("name") val name: String? = null,
    @SerializedName("is_enabled") val isEnabled: Boolean? = null
)
