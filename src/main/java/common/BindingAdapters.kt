package common

import android.widget.TextView

/** The helpers the staff and class-info bindings call. */
object BindingAdapters {
    /** Shows [text] in [view] (the staff member's fields). */
    @JvmStatic
    fun bindDoneOnEditorActionAdapter(view: TextView, text: CharSequence?) = adapters.BindingAdapters.setText(view, text)

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false
}
