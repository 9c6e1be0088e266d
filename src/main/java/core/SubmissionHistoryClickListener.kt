package core

import android.view.View

/**
 * A click listener made from a lambda, for views that hand the tapped view on.
 */
class SubmissionHistoryClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action(view)
}
