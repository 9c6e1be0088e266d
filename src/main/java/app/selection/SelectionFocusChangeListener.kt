package app.selection

import android.view.View
import android.widget.EditText
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.ViewUtils
import oq.c_2
import oq.i_2

class SelectionFocusChangeListener(
    val focusAction: Int,
    val target: Any,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The type of target depends on focusAction. A mismatch throws ClassCastException.
        when (focusAction) {
            0 -> {
                val fragment = target as SelectionBottomSheetDialog
                // Acts only when focus is gained in touch mode. v must not be null.
                if (v!!.isInTouchMode && hasFocus) {
                    if (fragment.dialog is BottomSheetDialog) {
                        (fragment.dialog as BottomSheetDialog).behavior
                            .setState(3)
                    }
                }
            }
            1 -> {
                val editTexts = target as Array<EditText>
                // Returns early while any field in the group still has focus, so hideKeyboard runs only once
                // the whole group has lost it.
                for (i in editTexts.indices) {
                    if (editTexts[i].hasFocus()) return
                }
                ViewUtils.hideKeyboard(v!!, true)
            }
            2 -> {
                val confirmListener = target as c_2
                confirmListener.t(confirmListener.u())
            }
            else -> {
                val instance = target as i_2
                instance.l = hasFocus
                instance.q()
                // Losing focus also calls t(false) and clears m.
                if (!hasFocus) {
                    instance.t(false)
                    instance.m = false
                }
            }
        }
    }

}
