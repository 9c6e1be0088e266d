package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The first frame of a GraphQL websocket session. */
@Keep
data class SubscriptionInit(
    @SerializedName("type") val type: String = "connection_init",
    @SerializedName("payload") val payload: Map<String, String> = emptyMap()
)
