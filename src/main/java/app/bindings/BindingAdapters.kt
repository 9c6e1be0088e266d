package app.bindings

import android.widget.TextView

/** Reads a bound text field back (two-way binding). */
object BindingAdapters {
    @JvmStatic
    fun getText(view: TextView): String = view.text?.toString().orEmpty()
}
