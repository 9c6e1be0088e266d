package extensions

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** The value a filter id holds when nothing is selected. */
const val UNSET_VALUE = 0L

fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

fun Long?.isNotNullNorUnset(): Boolean = this != null && this != UNSET_VALUE

/**
 * A network URL on one of Google Drive's hosts (drive.google.com, docs.google.com).
 */
fun String.isValidGoogleDriveLink(): Boolean {
    if (!URLUtil.isNetworkUrl(this)) return false
    val host = Uri.parse(this).host ?: return false
    return host == "drive.google.com" || host == "docs.google.com"
}

fun View.makeSnackBar(@StringRes message: Int, isError: Boolean) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    if (isError) {
        snackbar.setBackgroundTint(Color.RED)
    }
    snackbar.show()
}

/** The number of pages before this (1-based) page number; none before the first. */
fun Int?.offsetFor(): Int = this ?: 0
