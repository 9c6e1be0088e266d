package textadapters

import android.widget.TextView

/** The text setters the data-bound rows use. */
object TextBindingAdapters {
    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) {
        if (view.text?.toString() != text?.toString()) view.text = text
    }
}
