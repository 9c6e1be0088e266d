/*
 * Maps the position of a tapped row in a message options sheet to a message option. Each branch
 * dismisses the sheet first and then reports the choice through onOptionSelected.
 */
package app.chat.ui

import android.view.View
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog

internal class MessageOptionClickListener(
    private val dialog: MessageOptionsBottomSheetDialog,
    private val optionIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when(optionIndex) {
            INITIAL_VALUE -> {
                dialog.dismiss()
                dialog.onOptionSelected(MessageOption.DETAILS)
            }
            // Position 1 toggles translation: it reports SHOW_ORIGINAL when the message is already
            // translated and TRANSLATE otherwise.
            1 -> {
                when (dialog.isTranslated) {
                    true -> {
                        dialog.dismiss()
                        dialog.onOptionSelected(MessageOption.SHOW_ORIGINAL)
                    }
                    false -> {
                        dialog.dismiss()
                        dialog.onOptionSelected(MessageOption.TRANSLATE)
                    }
                }
            }
            2 -> {
                dialog.dismiss()
                dialog.onOptionSelected(MessageOption.COPY)
            }
            // Position 3 reports the message, or REPORT_RESOLVED when its flag is already
            // resolved.
            3 -> {
                dialog.dismiss()
                when (dialog.message.flagDetails.isResolved) {
                    true -> dialog.onOptionSelected(MessageOption.REPORT_RESOLVED)
                    false -> dialog.onOptionSelected(MessageOption.REPORT)
                }
            }
            else -> {
                // Any other position, such as 4 or a negative index, falls through to DELETE.
                dialog.dismiss()
                dialog.onOptionSelected(MessageOption.DELETE)
            }
        }

    }

    private companion object {
        const val INITIAL_VALUE = 0
    }

}
