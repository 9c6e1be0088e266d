package app.attachments2

import app.attachment.AttachmentUI

/** Receives what the sender box passes on from its attachment rows: open, download, share. */
interface SenderBoxListener {
    fun onAttachmentOpened(attachment: AttachmentUI)

    fun onAttachmentDownloaded(attachment: AttachmentUI)

    fun onAttachmentShared(attachment: AttachmentUI)
}
