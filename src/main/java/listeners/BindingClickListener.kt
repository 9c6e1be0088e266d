package listeners

import android.view.View
import callbacks.ClickCallback

/**
 * The calendar bindings' click forwarder: a click reports [sourceId] (the first argument, the
 * button's id in the binding) to [listener].
 */
class BindingClickListener(private val sourceId: Int, private val kind: Int, private val listener: ClickCallback) : View.OnClickListener {
    override fun onClick(view: View?) = listener.onClick(sourceId)
}
