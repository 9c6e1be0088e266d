package app.selection

import android.view.View
import android.widget.EditText
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.launchdarkly.sdk.android.i0_2
import op.f_2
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
                    if (fragment.I0 is f_2) {
                        (fragment.I0 as f_2).j()
                            .E(3)
                    }
                }
            }
            1 -> {
                val editTexts = target as Array<EditText>
                // Returns early while any field in the group still has focus, so B runs only once
                // the whole group has lost it.
                for (i in editTexts.indices) {
                    if (editTexts[i].hasFocus()) return
                }
                i0_2.B(v, true)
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
