package app.core.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.text.DateFormat
import java.util.Calendar

/** Shows a short snackbar on this view; an error one uses the error colours. */
fun View.showSnackbar(message: String, isError: Boolean = false) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    if (isError) {
        snackbar.setBackgroundTint(context.getColor(com.branelor.bralario.R.color.colorError))
    }
    snackbar.show()
}

fun View.showSnackbar(@StringRes message: Int, isError: Boolean = false) =
    showSnackbar(context.getString(message), isError)

/** Hides the soft keyboard that this view's window shows. */
fun View.dismissKeyboard() {
    clearFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(windowToken, 0)
}

/** Asks to confirm: the positive button runs [onConfirm], the negative one only closes. */
fun showConfirmationDialog(
    context: Context,
    @StringRes title: Int,
    @StringRes message: Int,
    onConfirm: () -> Any?
) {
    MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(com.branelor.bralario.R.string.yes) { _, _ -> onConfirm() }
        .setNegativeButton(com.branelor.bralario.R.string.no) { dialog, _ -> dialog.dismiss() }
        .show()
}

/** The date in the device's medium style ("Mar 5, 2024"); with [withYear] false, without the year. */
fun Calendar.formatDate(withYear: Boolean): String {
    val text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(time)
    return if (withYear) text else text.replace(Regex(",?\\s*${get(Calendar.YEAR)}"), "")
}

/** The time in the device's short style ("2:07 PM"). */
fun Calendar.formatTime(): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(time)
