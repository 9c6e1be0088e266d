package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of a class's chat threads, with the page tokens around it. */
@Keep
data class ChatListDTO(
    @SerializedName("chatThreads") val chatThreads: List<ChatThreadDTO>? = null,
    @SerializedName("nextPageToken") val nextPageToken: String? = null,
    @SerializedName("previousPageToken") val previousPageToken: String? = null,
    @SerializedName("pageInfo") val pageInfo: PageCountsDTO? = null,
)
