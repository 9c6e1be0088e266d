package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of POST v1/messages/{message_id}/translate. */
@Keep
data class TranslateMessageRequestDTO(
    @SerializedName("body") val body: String? = null,
    @SerializedName("deliveryId") val deliveryId: String? = null
)
