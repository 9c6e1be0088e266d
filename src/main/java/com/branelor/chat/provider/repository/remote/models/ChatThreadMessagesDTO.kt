package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of a thread's messages, with the page tokens around it and the thread's members. */
@Keep
data class ChatThreadMessagesDTO(
    @SerializedName("messages") val messages: List<MessageDTO>? = null,
    @SerializedName("nextPageToken") val nextPageToken: String? = null,
    @SerializedName("previousPageToken") val previousPageToken: String? = null,
    @SerializedName("meta") val meta: PageCountsDTO? = null,
    @SerializedName("participants") val participants: List<ParticipantDTO>? = null,
)
