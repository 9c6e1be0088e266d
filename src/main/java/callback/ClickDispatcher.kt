package callback

import android.view.View
import listener.ClickListener
import listener.NavigationClickListener

/**
 * The click callback of a data-bound view: hands the click, with the view's sourceId, to the
 * binding's listener (a ClickListener or a NavigationClickListener). kind is the callback kind the
 * bindings pass (14: a click).
 */
class ClickDispatcher(
    private val sourceId: Int,
    private val kind: Int,
    private val listener: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (listener) {
            is ClickListener -> listener.onClick(sourceId)
            is NavigationClickListener -> listener.onNavigationClick(sourceId)
        }
    }
}
