package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Stops the GraphQL subscription [subId]. */
@Keep
data class MercurySubscriptionDisconnectCommand(
    @SerializedName("id") val subId: String,
    @SerializedName("type") val type: String = "stop"
)
