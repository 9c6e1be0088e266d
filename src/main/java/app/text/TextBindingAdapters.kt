package app.text

import android.widget.TextView

/**
 * Data-binding adapters for text views.
 */
object TextBindingAdapters {
    /** Sets the text only when it differs, so the cursor and layout are left alone otherwise. */
    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) {
        if (view.text?.toString() != text?.toString()) {
            view.text = text
        }
    }
}
