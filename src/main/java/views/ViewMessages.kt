package views

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** Shows message in a long snackbar on this view; an error message is shown until dismissed. */
fun View.showSnack(message: String, isError: Boolean = false) {
    Snackbar.make(this, message, if (isError) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        .apply { if (isError) setAction(android.R.string.ok) { dismiss() } }
        .show()
}

fun View.showSnack(@StringRes message: Int, isError: Boolean = false) {
    showSnack(resources.getString(message), isError)
}

/** Hides the soft keyboard shown for this view's window. */
fun View.hide() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}
