package app.attachments2

import app.attachment.AttachmentUI
import com.branelor.chat.ui.models.MessageUI

/**
 * What a screen does with the attachments listed in it: open, remove, select (with its message),
 * download and share.
 */
interface AttachmentActionListener {
    fun onAttachmentRemoved(attachment: AttachmentUI)

    fun onAttachmentOpened(attachment: AttachmentUI)

    fun onAttachmentSelected(message: MessageUI, attachment: AttachmentUI, isOptimistic: Boolean)

    fun onAttachmentDownloaded(attachment: AttachmentUI)

    fun onAttachmentShared(attachment: AttachmentUI)
}
