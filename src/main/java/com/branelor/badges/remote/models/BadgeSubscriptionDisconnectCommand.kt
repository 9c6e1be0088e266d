package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/** Ends the badge subscription with this id on the AppSync realtime socket. */
data class BadgeSubscriptionDisconnectCommand(
    @SerializedName("id") val messageId: String,
    @SerializedName("type") val type: String = "stop",
)
