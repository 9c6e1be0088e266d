package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A chat message as the chat API (and the websocket payload) sends it. [messageType] is
 * MESSAGE_TYPE_BROADCAST, _DEFAULT or _SEPARATOR.
 */
@Keep
data class MessageDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("deliveryId") val deliveryId: String? = null,
    @SerializedName("chatThreadId") val chatThreadId: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("createdBy") val createdBy: ParticipantDTO? = null,
    @SerializedName("association") val association: MessageAssociationDTO? = null,
    @SerializedName("attachments") val attachments: List<MessageAttachmentDTO?>? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("isFlagged") val isFlagged: Boolean? = null,
    @SerializedName("flagDetails") val flagDetails: FlagDetailsDTO? = null,
    @SerializedName("messageType") val messageType: String? = null,
    @SerializedName("visibility") val visibility: String? = null,
    @SerializedName("translated") val translated: TranslatedContentDTO? = null,
)

/** What a message refers to (an assignment, an announcement...): [type] is a ResourceType name. */
@Keep
data class MessageAssociationDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("type") val type: String? = null,
)

/** A file attached to a message. */
@Keep
data class MessageAttachmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("altText") val altText: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("mimeType") val mimeType: String? = null,
    @SerializedName("url") val url: String? = null,
)

/** A message's content translated into [language]. */
@Keep
data class TranslatedContentDTO(
    @SerializedName("content") val content: String? = null,
    @SerializedName("language") val language: String? = null,
)
