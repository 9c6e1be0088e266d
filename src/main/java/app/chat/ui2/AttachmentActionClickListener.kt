/*
 * Forwards a tap on one of an attachment's actions to the owning adapter's listener, with the
 * adapter's message and this attachment. Only the third argument depends on option: 0, 1 and 2
 * pass false, and any other value passes true.
 */
package app.chat.ui2

import android.view.View
import app.attachment.AttachmentUI

class AttachmentActionClickListener(
    private val owner: MessagesThreadAttachmentsAdapter,
    private val attachment: AttachmentUI,
    private val option: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (option) {
            0 -> {
                owner.listener.onAttachmentSelected(
                    owner.message,
                    attachment,
                    false
                )
            }

            1 -> {
                owner.listener.onAttachmentSelected(
                    owner.message,
                    attachment,
                    false
                )
            }

            2 -> {
                owner.listener.onAttachmentSelected(
                    owner.message,
                    attachment,
                    false
                )
            }

            else -> {
                // Any option outside 0 to 2 lands here, negatives included, and this is the only
                // path that passes true.
                owner.listener.onAttachmentSelected(
                    owner.message,
                    attachment,
                    true
                )
            }
        }
    }
}
