/*
 * Immutable snapshot of the thread info screen, read by ThreadInfoUiUpdater and, for threadId, by
 * ThreadInfoAttachmentsNavigator.
 */
package app.chat.threadinfo

import app.attachment.AttachmentUI
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.chat.ui.models.RecipientUI as Participant

data class ThreadInfoState(
    val threadUI: ThreadUI?,
    val threadId: String?,
    val attachments: List<AttachmentUI>?,
    val participants: List<Participant>?,
    val showTranslateToggle: Boolean,
)
