package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of POST api/v1/users/{user_id}/record_device. */
@Keep
data class RecordDeviceBody(
    @SerializedName("device_token") val deviceToken: String,
    @SerializedName("time_zone_offset") val timeZoneOffset: Int,
)
