package extensions

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** An item count of zero: the list has nothing to show. */
fun Int.isEmpty(): Boolean = this == 0

fun Int.isNotEmpty(): Boolean = this != 0

/** A text that holds something besides blanks (a colour, a date, a time...). */
fun String?.isLegit(): Boolean = !this.isNullOrBlank()

fun Int?.orDefaultInt(): Int = this ?: 0

fun Long?.orDefaultLong(): Long = this ?: 0L

/** An id sent as text or number; anything unreadable counts as 0. */
fun Any?.toLongValue(): Long = when (this) {
    is Number -> this.toLong()
    is String -> this.trim().toLongOrNull() ?: this.trim().toDoubleOrNull()?.toLong() ?: 0L
    else -> 0L
}

fun Any?.toIntValue(): Int = when (this) {
    is Number -> this.toInt()
    is String -> this.trim().toIntOrNull() ?: this.trim().toDoubleOrNull()?.toInt() ?: 0
    else -> 0
}

/** A file name that the download folder accepts: path and reserved characters become "_". */
fun String.toDownloadFileName(): String =
    this.trim().replace(Regex("[\\\\/:*?\"<>|]"), "_").ifEmpty { "download" }

fun View.showErrorText(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).setBackgroundTint(android.graphics.Color.RED).show()
}

fun View.showErrorMessage(@StringRes message: Int) {
    showErrorText(context.getString(message))
}

fun View.showSuccessText(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

/** Shows the message; a state with no message (0) shows none. */
fun View.showSuccessMessage(@StringRes message: Int) {
    if (message != 0) showSuccessText(context.getString(message))
}

fun View.showMessage(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

/** The date pattern the e-signature stamps the agreement with. */
class DateFormatSettings(val format: String)

fun dateFormatSettings(): DateFormatSettings = DateFormatSettings("MM/dd/yyyy hh:mm a")
