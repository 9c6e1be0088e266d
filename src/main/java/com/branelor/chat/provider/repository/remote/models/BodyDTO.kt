package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of a websocket update: [payload] holds the JSON text of a MessageDTO. */
@Keep
data class BodyDTO(
    @SerializedName("payload") val payload: String? = null
)
