package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of POST v1/chat_threads: a new thread of a class with its participants' user ids. */
@Keep
data class CreateChatThreadRequestBodyDTO(
    @SerializedName("classId") val clientId: String? = null,
    @SerializedName("participantIds") val participantIds: List<String>? = null
)
