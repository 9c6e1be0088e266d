/*
 * Turns a one-shot pair of string resource ids into a text bottom sheet shown on the selection
 * dialog's parent fragment manager. The first id gives the title and the second the message. The
 * accept button shows the save string and runs ActionLambda(16, dialog) before the sheet is
 * dismissed.
 */
package app.selection

import android.os.Bundle
import app.flags.OneShotValue
import com.branelor.selectionbottomdialog.BottomSheetTextDialog
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.bralario.R
import forms.ui.ActionLambda
import util.hasValue

suspend fun showConfirmDialogSuspend(
    dialog: SelectionBottomSheetDialog<*>,
    value: OneShotValue<Pair<Int, Int>>,
) {
    // take() consumes the value, so a pair that was already taken yields nothing and no sheet is
    // shown. The title id must also pass hasValue.
    value.take()?.takeIf {
        hasValue(it.first)
    }?.let {
        val fragmentManager = dialog.parentFragmentManager
        val title = dialog.requireContext().getString(it.first!!)
        val message = dialog.requireContext().getString(it.second!!)
        val acceptButtonText = dialog.requireContext().getString(R.string.save)
        val onAcceptDialogAction = ActionLambda(16, dialog)
        val cancelButtonText = ""

        val textDialog = BottomSheetTextDialog()
        val arguments = Bundle()
        arguments.putString("title", title)
        arguments.putString("message", message)
        // Empty button texts are passed on as null
        arguments.putString("cancel_button", cancelButtonText.ifEmpty { null })
        arguments.putString("accept_text", acceptButtonText.ifEmpty { null })
        textDialog.arguments = arguments
        textDialog.onAcceptDialogAction = { onAcceptDialogAction() }
        textDialog.show(fragmentManager, "javaClass")
    }
}
