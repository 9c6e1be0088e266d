package clicks

import android.view.View
import callback.OnClickCallback
import callbacks.ClickCallback

/**
 * A data-bound view's click listener: hands the click, with the view's [sourceId], to the binding
 * that handles it ([ClickCallback] or [OnClickCallback]). [kind] is the listener kind of the
 * generated binding (1: click).
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val sourceId: Int,
    private val listener: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (listener) {
            is ClickCallback -> listener.onClick(sourceId)
            is OnClickCallback -> listener.onCallbackClick(sourceId)
        }
    }
}
