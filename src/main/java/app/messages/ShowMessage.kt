package app.messages

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows the string [messageRes] in a snackbar on [view]; [long] keeps it up longer. */
fun showMessage(view: View, messageRes: Int, long: Boolean) {
    Snackbar.make(view, messageRes, if (long) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
}
