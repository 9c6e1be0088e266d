package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of POST v1/messages/mark_as_read. */
@Keep
data class MarkMessageAsReadRequestDTO(
    @SerializedName("messageId") val messageId: String? = null
)
