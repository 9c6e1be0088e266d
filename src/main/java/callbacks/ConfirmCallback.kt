package callbacks

import android.content.DialogInterface
import app.attachment.AttachmentUI
import submission.AttachmentsDeleteHandler

/**
 * The positive button of a confirmation dialog: [kind] 16 deletes the attachment [item] through
 * the [target] handler.
 */
class ConfirmCallback(
    private val kind: Int,
    private val target: Any?,
    private val item: Any?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            16 -> (target as AttachmentsDeleteHandler).deleteAttachment(item as AttachmentUI)
        }
    }
}
