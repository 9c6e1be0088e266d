/*
 * Routes a tap in the failed-message sheet to the resend or delete callback for the dialog's
 * message, then dismisses the dialog.
 */
package app.chat.ui

import android.view.View
import com.branelor.chat.ui.MessageFailedBottomSheetDialog

class BottomSheetClickListener(private val dialog: MessageFailedBottomSheetDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Type 0 resends; every other value deletes.
        when (type) {
            0 -> {
                dialog.onResendMessageSelected.invoke(dialog.messageId)
                dialog.dismiss()
            }
            else -> {
                dialog.onDeleteMessageSelected.invoke(dialog.messageId)
                dialog.dismiss()
            }
        }
    }
}
