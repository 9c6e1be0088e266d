package app.selection

import android.view.View
import android.widget.EditText
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.ViewUtils

class SelectionFocusChangeListener(
    val focusAction: Int,
    val target: Any,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The type of target depends on focusAction. A mismatch throws ClassCastException.
        when (focusAction) {
            0 -> {
                val fragment = target as SelectionBottomSheetDialog<*>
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
            // Kinds 2 and 3 were Material's text-field end-icon delegates (clear text, dropdown
            // menu). Those classes are internal to the Material library, which handles their focus
            // changes itself, so no app code creates this listener with those kinds.
            else -> throw IllegalArgumentException("Unknown focus action $focusAction")
        }
    }

}
