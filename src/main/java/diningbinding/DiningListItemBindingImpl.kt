package diningbinding

import android.view.View

/**
 * The dining row binding the adapter works with; mDirtyFlags marks what the next pass must bind
 * (bit 2: the menu, bit 16: the view model).
 */
class DiningListItemBindingImpl(root: View) : DiningListItemBinding(root) {
    var mDirtyFlags = -1L

    /** Open to the adapter, which marks the row dirty itself. */
    public override fun requestRebind() = super.requestRebind()

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L
        }
        super.executeBindings()
    }
}
