package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of POST v1/chat_threads/find: the thread of a class with exactly these participants. */
@Keep
data class FindChatThreadRequestBodyDTO(
    @SerializedName("classId") val classId: String? = null,
    @SerializedName("participantIds") val participantIds: List<String>? = null
)
