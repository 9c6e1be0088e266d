package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.attachment.AttachmentUI
import app.chat.ParticipantUI
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import model.MessageType

/**
 * A message of a thread. [status]: 1 sending, 2 failed, 3 sent. [translation] is the server's
 * translation; [contentTranslation] and [isTranslated] hold a translation asked for on screen.
 */
@Keep
@Parcelize
data class MessageUI(
    val deliveryId: String = "",
    val id: String = "",
    val content: String = "",
    val translation: String = "",
    val chatThreadId: String = "",
    val status: Int = 0,
    val createdAt: String = "",
    val createdBy: RecipientUI = RecipientUI(),
    val associationUI: AssociationUI? = null,
    val messageAttachments: List<AttachmentUI> = emptyList(),
    val isFlagged: Boolean = false,
    val hasTranslation: Boolean = false,
    var isTranslated: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI(),
    var contentTranslation: String = "",
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val markAsRead: Boolean = false,
    val visibility: String = "",
    val translationLanguage: String = "",
    val messageSeenParticipants: List<ParticipantUI> = emptyList()
) : Parcelable {

    val message: String
        get() = content

    val sentDate: String
        get() = createdAt

    val ward: RecipientUI
        get() = createdBy

    // A message hidden by a content moderator comes with the hidden visibility.
    @IgnoredOnParcel
    val isVisible: Boolean = visibility != "VISIBILITY_HIDDEN"

    /**
     * The text to show: a translation asked for on screen first, then the server's translation
     * when the thread translates messages, else the original content.
     */
    fun getBody(translateMessages: Boolean): String = when {
        isTranslated && contentTranslation.isNotEmpty() -> contentTranslation
        translateMessages && hasTranslation -> translation
        else -> content
    }
}
