package base

import android.view.View

/** A click listener that hands the clicked view to onClick. */
class ClickListenerWrapper(private val onClick: (Any?) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        onClick.invoke(view)
    }
}
