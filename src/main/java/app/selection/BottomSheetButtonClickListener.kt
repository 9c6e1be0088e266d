package app.selection

import android.view.View
import com.branelor.selectionbottomdialog.BottomSheetTextDialog

class BottomSheetButtonClickListener(
    val dialog: BottomSheetTextDialog,
    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 runs the accept callback before j0. Every other action type calls only j0.
        when (actionType) {
            0 -> {
                dialog.onAcceptDialogAction.invoke()
                dialog.j0()
            }
            else -> {
                dialog.j0()
            }
        }

    }
}
