package snackbar

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the string resource in a snackbar on this view; errors stay until dismissed. A null or 0
 * resource shows nothing.
 */
fun View.showAsSnackbar(@StringRes message: Int?, isError: Boolean = false) {
    if (message == null || message == 0) return
    Snackbar.make(this, message, if (isError) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        .apply { if (isError) setAction(android.R.string.ok) { dismiss() } }
        .show()
}
