package base

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.core.coroutines.launchCreateDocument
import com.google.android.material.snackbar.Snackbar

/** Hides the soft keyboard that this view's window shows; see [hideKeyboard]. */
fun View.dismissKeyboard() = hideKeyboard(this)

/** Opens the system "save as" screen for an attachment to download; see launchCreateDocument. */
fun ActivityResultLauncher<Any>.launchDownload(fileName: String, mimeType: String) =
    launchCreateDocument(fileName, mimeType)

/** Shows [message] in a snackbar that offers no action. */
fun View.showSnackBarWithoutNavigateToAction(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}
