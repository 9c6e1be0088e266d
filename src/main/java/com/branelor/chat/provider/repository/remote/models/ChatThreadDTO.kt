package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A chat thread as the chat API sends it: [threadType] is THREAD_TYPE_BROADCAST or _DEFAULT. */
@Keep
data class ChatThreadDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("termId") val termId: String? = null,
    @SerializedName("classId") val classId: String? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("attachmentCount") val attachmentCount: String? = null,
    @SerializedName("lastMessageSent") val lastMessageSent: MessageDTO? = null,
    @SerializedName("participants") val participants: List<ParticipantDTO>? = null,
    @SerializedName("unreadMessages") val unreadMessages: Boolean? = null,
    @SerializedName("unreadMessagesCount") val unreadMessagesCount: Int? = null,
    @SerializedName("totalParticipantsCount") val totalParticipantsCount: Int? = null,
    @SerializedName("flaggedMessageCount") val flaggedMessageCount: Int? = null,
    @SerializedName("createdBy") val createdBy: String? = null,
    @SerializedName("threadType") val threadType: String? = null,
    @SerializedName("showTranslateBanner") val showTranslateBanner: Boolean? = null,
)

/** The paging counts of a list reply. */
@Keep
data class PageCountsDTO(
    @SerializedName("totalItems") val totalItems: Long? = null,
    @SerializedName("totalPages") val totalPages: Long? = null,
)
