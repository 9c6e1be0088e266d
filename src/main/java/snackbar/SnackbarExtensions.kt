package snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar

/**
 * Information snackbars: a bold title line above the message, an icon at the start, the given
 * colours, and a margin above the bottom of the screen.
 */
object SnackbarExtensions {
    @JvmStatic
    fun showSnackbar(
        view: View,
        message: String,
        actionText: String?,
        @DrawableRes iconRes: Int,
        @ColorInt textColor: Int,
        @ColorInt backgroundColor: Int,
        indefinite: Boolean,
        title: String?,
        bottomMarginDp: Int
    ): Snackbar? {
        val text = if (title.isNullOrEmpty()) message else "$title\n$message"
        val snackbar = Snackbar.make(view, text, if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
        snackbar.setBackgroundTint(backgroundColor)
        snackbar.setTextColor(textColor)
        if (actionText != null) {
            snackbar.setAction(actionText) { snackbar.dismiss() }
            snackbar.setActionTextColor(textColor)
        } else if (indefinite) {
            // Without an action the snackbar closes on a tap.
            snackbar.view.setOnClickListener { snackbar.dismiss() }
        }
        val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView?.maxLines = 5
        textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        textView?.compoundDrawablePadding = (8 * view.resources.displayMetrics.density).toInt()
        (snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = (bottomMarginDp * view.resources.displayMetrics.density).toInt()
            snackbar.view.layoutParams = it
        }
        return snackbar
    }
}
