/*
 * Turns a tap on one row of an attachment options sheet into a numeric code for the dialog's
 * onAttachmentOptionSelected callback, and closes the sheet. Rows 0, 1, 3 and 4 map to codes 7, 3,
 * 4 and 2. Row 2 maps to 6 or 5, and any other row maps to 1.
 */
package app.chat.ui2

import android.view.View
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog

class AttachmentOptionClickListener(
    private val dialog: AttachmentOptionsBottomSheetDialog,
    private val option: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (option) {
            // Only option 0 reports before calling dismiss; every other option calls dismiss first.
            0 -> {
                dialog.onAttachmentOptionSelected.invoke(7)
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
                dialog.onAttachmentOptionSelected.invoke(3)
            }

            2 -> {
                dialog.dismiss()
                // Option 2 is the only one whose code depends on the message: 6 when its
                // flagDetails.isResolved is true, otherwise 5.
                when {
                    dialog.message.flagDetails.isResolved -> dialog.onAttachmentOptionSelected.invoke(
                        6
                    )

                    else -> dialog.onAttachmentOptionSelected.invoke(5)
                }
            }

            3 -> {
                dialog.dismiss()
                dialog.onAttachmentOptionSelected.invoke(4)
            }

            4 -> {
                dialog.dismiss()
                dialog.onAttachmentOptionSelected.invoke(2)
            }

            else -> {
                // Any option above 4 or below 0 reports 1.
                dialog.dismiss()
                dialog.onAttachmentOptionSelected.invoke(1)
            }
        }
    }
}
