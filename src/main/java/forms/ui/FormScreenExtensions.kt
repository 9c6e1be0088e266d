package forms.ui

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.coroutines.DimensionUtils

/** After a form is answered with a consent question, the e-mail of the signer is validated first. */
typealias SubmitStateEvent = FormToEmailValidationAction

/** Brings the question at [position] to the top of the list. */
fun RecyclerView.scrollToQuestion(position: Int) {
    val manager = layoutManager
    if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0) else scrollToPosition(position)
}

/** Shows the string [message] in a snackbar, red when [isError]. */
fun View.showSnackbarResource(@StringRes message: Int, isError: Boolean = false) =
    DimensionUtils.showSnackbar(this, message, isError)

/**
 * Shows [message] in a snackbar, red when [isError], on the window's content, so that it stays
 * when the screen showing it closes (a sent form).
 */
fun View.showSnackbar(message: String, isError: Boolean = false) =
    DimensionUtils.showSnackbar(rootView.findViewById(android.R.id.content) ?: this, message, isError)

/** A bundle's Boolean as a plain value. */
fun Boolean?.toBooleanValue(): Boolean = this ?: false
