/*
 * Mirrors the nesting of each subscription frame, so a reader goes from data to monitorIDs; any
 * level the frame leaves out comes back null.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A frame of the monitorIDs GraphQL subscription: `{"data":{"monitorIDs":{id, chan, body, dropped}}}`.
 */
@Keep
data class MercuryResponseDTO(
    @SerializedName("data") val dataDTO: DataDTO? = null
) {
    @Keep
    data class DataDTO(
        @SerializedName("monitorIDs") val monitorIDs: MonitorIDsDTO? = null
    )

    /**
     * A frame without chan or dropped reads as 0 or false.
     */
    @Keep
    data class MonitorIDsDTO(
        @SerializedName("id") val id: String? = null,
        @SerializedName("chan") val chan: Int = 0,
        @SerializedName("body") val body: String? = null,
        @SerializedName("dropped") val dropped: Boolean = false
    )
}
