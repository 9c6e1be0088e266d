package com.branelor.chat.provider.domain.models

import model.AssignmentResourceRequest
import model.MessageType
import model.Participant
import model.TranslationEntity

/**
 * A chat message of the domain layer, built from the API's MessageDTO or from the local store.
 * [status]: 1 sending, 2 failed to send, 3 sent. [deliveryId] is the client-side id that the
 * server echoes back, so a sent message can be matched to its local copy.
 */
data class Message(
    val id: String = "",
    val deliveryId: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: Participant = Participant(),
    val association: AssignmentResourceRequest = AssignmentResourceRequest(),
    val messageAttachments: List<MessageAttachment> = emptyList(),
    val content: String = "",
    val status: Int = 0,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetails = FlagDetails(),
    val messageType: MessageType? = MessageType.MESSAGE_TYPE_DEFAULT,
    val hasUnreadMessage: Boolean = false,
    val visibility: String = "",
    val translation: TranslationEntity = TranslationEntity(),
    val readReceipts: List<String> = emptyList(),
    val markAsRead: Boolean = false
)
