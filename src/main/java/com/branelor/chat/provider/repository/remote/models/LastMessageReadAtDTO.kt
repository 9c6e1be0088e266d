package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A websocket read update: [userId] read thread [threadId] up to [lastMessageReadAt]. */
@Keep
data class LastMessageReadAtDTO(
    @SerializedName("chatThreadId") val threadId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("lastMessageReadAt") val lastMessageReadAt: String? = null
)
