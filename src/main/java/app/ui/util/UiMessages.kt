/*
 * Small UI helpers that forward snackbars to DimensionUtils, show a confirm or cancel dialog and
 * dismiss the soft keyboard.
 */
package app.ui.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import app.core.coroutines.DimensionUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The text message and isError are passed to DimensionUtils unchanged.
 */
fun showSnackbar(view: View, message: String, isError: Boolean = false) =
    DimensionUtils.showSnackbar(view, message, isError)

/**
 * The same call as the text form, with a string resource id instead.
 */
fun showSnackbar(view: View, @StringRes message: Int, isError: Boolean = false) =
    DimensionUtils.showSnackbar(view, message, isError)

/** Asks [message] under [title]; [onConfirm] runs when the positive button is pressed. */
fun showConfirmationDialog(
    context: Context,
    @StringRes title: Int,
    @StringRes message: Int,
    onConfirm: () -> Any?,
) {
    // Cancel has no listener, so it only closes the dialog, and any value onConfirm returns is
    // discarded.
    MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/** Closes the soft keyboard opened for [view]'s window. */
fun hideKeyboard(view: View) {
    // A null manager skips the call, and flags of 0 ask for no special hide condition.
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.hideSoftInputFromWindow(view.windowToken, 0)
}
