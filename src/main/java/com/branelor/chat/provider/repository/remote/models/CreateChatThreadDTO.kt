package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of POST v1/chat_threads/{chat_thread_id}/messages: one new message. */
@Keep
data class CreateChatThreadDTO(
    @SerializedName("chatThreadId") val threadId: String? = null,
    @SerializedName("attachmentIds") val attachmentIds: List<String>? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("association") val association: ChatThreadAssociationDTO? = null,
    @SerializedName("deliveryId") val deliveryId: String? = null,
    @SerializedName("updateLastMessageReadAtAction") val updateLastMessageReadAtAction: String? = null
)
