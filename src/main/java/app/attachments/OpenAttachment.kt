package app.attachments

import androidx.navigation.NavController
import app.attachment.AttachmentUI
import com.branelor.attachments.AttachmentViewerFragment

/** Opens the attachment viewer on [attachments], starting at [index]. */
fun NavController.openAttachment(attachments: List<AttachmentUI>, index: Int) =
    AttachmentViewerFragment.openAttachment(this, attachments, index)
