package ui

import android.view.View
import androidx.annotation.StringRes
import com.branelor.bralario.R
import com.google.android.material.snackbar.Snackbar

/** Shows [message] in a snackbar on this view; an error one uses the error colour. */
fun View.showMessage(@StringRes message: Int, isError: Boolean = false) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    if (isError) {
        snackbar.setBackgroundTint(context.getColor(R.color.colorError))
    }
    snackbar.show()
}
