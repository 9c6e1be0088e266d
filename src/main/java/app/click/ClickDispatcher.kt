package app.click

import android.view.View
import app.callback.CallbackListener

/**
 * A click listener of a data-bound layout (the shrinker merged several into this class; [kind]
 * picks the branch). Kind 18 hands [sourceId] to the binding's [CallbackListener], which tells the
 * toolbar and the buttons apart by it.
 */
class ClickDispatcher(
    private val sourceId: Int,
    private val kind: Int,
    private val owner: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            18 -> (owner as CallbackListener).onCallback(sourceId)
            else -> throw IllegalStateException("Unknown click kind $kind")
        }
    }
}
