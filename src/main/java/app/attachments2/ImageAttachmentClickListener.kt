/*
 * Sends a click on an image attachment to the adapter's listener: kind 0 opens the attachment, and
 * any other kind removes it.
 */
package app.attachments2

import android.view.View
import app.attachment.AttachmentUI

class ImageAttachmentClickListener(
    val adapter: ImageAttachmentAdapter,
    val attachment: AttachmentUI,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) = when (kind) {
        0 -> adapter.listener.onAttachmentOpened(attachment)
        else -> adapter.listener.onAttachmentRemoved(attachment)
    }
}
