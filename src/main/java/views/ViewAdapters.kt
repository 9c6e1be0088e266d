package views

import android.view.View
import android.widget.Checkable

/** Binding adapters of the settings screens' views. */
object ViewAdapters {

    /** Checks or unchecks a checkable view (a card, a button); null counts as unchecked. */
    @JvmStatic
    fun setChecked(view: View, checked: Boolean?) {
        (view as Checkable).isChecked = checked == true
    }
}
