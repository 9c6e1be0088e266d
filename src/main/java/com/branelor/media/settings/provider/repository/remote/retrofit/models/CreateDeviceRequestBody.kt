/*
 * Gson request body carrying a device's token and platform under the snake_case keys device_token
 * and platform.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateDeviceRequestBody(
    @SerializedName("device_token") val deviceToken: String,
    @SerializedName("platform") val platform: String,
)
