package app.views

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] in a snackbar on this view; an error stays on screen longer.
 */
fun View.showSnackBar(message: String, isError: Boolean) {
    Snackbar.make(this, message, if (isError) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
}

fun View.showSnackBar(@StringRes message: Int, isError: Boolean) {
    showSnackBar(context.getString(message), isError)
}
