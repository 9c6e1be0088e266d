package app.common

import android.widget.TextView

/** Reads a bound text field back (two-way binding). */
object BindingAdapters {
    @JvmStatic
    fun textOf(view: TextView): String = view.text?.toString().orEmpty()
}
