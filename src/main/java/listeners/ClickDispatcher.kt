package listeners

import android.view.View
import callbacks.ClickCallback

/**
 * A data-bound view's click listener: forwards the click to the binding as its slot id. [kind]
 * is the listener kind of the generated binding (1: click).
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val sourceId: Int,
    private val callback: ClickCallback
) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback.onClick(sourceId)
    }
}
