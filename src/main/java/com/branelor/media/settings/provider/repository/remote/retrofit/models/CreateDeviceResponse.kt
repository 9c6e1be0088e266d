/*
 * Gson model of the reply to creating a device: a success flag and the new device's id, each
 * possibly null.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateDeviceResponse(
    @SerializedName("success") val isSuccess: Boolean?,
    @SerializedName("data") val data: CreatedDeviceDTO?,
)

@Keep
data class CreatedDeviceDTO(
    @SerializedName("id") val id: String?,
)
