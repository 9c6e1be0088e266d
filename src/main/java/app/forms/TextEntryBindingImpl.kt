/*
 * setVariable and invalidateAll raise bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those flags, then writes the text into the field only when bit 8 was set.
 */
package app.forms

import android.view.View
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.support.TaggedHolder

/**
 * A text entry row bound to [text] (binding variable 30). The inverse listener copies the typed
 * text back into [text] and raises dirty bit 8; executeBindings then writes [text] into [input].
 */
class TextEntryBindingImpl(
    root: View,
    @JvmField val input: EditText
) : ViewDataBinding(null as Any?, root, 0) {

    @JvmField
    var text: String? = null

    /**
     * Starts with the low four bits set (0xF), the same value invalidateAll restores; any nonzero
     * value counts as pending.
     */
    @JvmField
    var dirtyFlags: Long = 0xFL

    init {
        setRootTag(root)
        // Only the last argument, the change listener, is set; the before, on and after-change
        // hooks stay null.
        TextViewBindingAdapter.setTextWatcher(input, null, null, null, TaggedHolder(16, this))
        invalidateAll()
    }

    public override fun requestRebind() {
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 30) return false
        text = value as String?
        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
        notifyPropertyChanged(30)
        requestRebind()
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0xFL }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun executeBindings() {
        val flags: Long
        // Reading and clearing in one locked step means a change that arrives during the pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        // After invalidateAll the flags are 0xF, which includes 8, so the first pass writes text
        // even if setVariable never ran and text is still null.
        if (flags and 8L != 0L) {
            TextViewBindingAdapter.setText(input, text)
        }
    }
}
