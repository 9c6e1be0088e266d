package app.selection

import android.view.View
import com.branelor.selectionbottomdialog.BottomSheetTextDialog

class BottomSheetButtonClickListener(
    val dialog: BottomSheetTextDialog,
    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 runs the accept callback before dismiss. Every other action type calls only dismiss.
        when (actionType) {
            0 -> {
                dialog.onAcceptDialogAction.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }

    }
}
