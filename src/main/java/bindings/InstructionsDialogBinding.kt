/*
 * Wraps the inflated instructions dialog and exposes its views. The binding only tracks a dirty
 * flag and writes nothing to the views itself, so callers fill the message, details and buttons
 * directly. invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it in between.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R
import com.branelor.core.ui.customviews.blurkit.BlurLayout
import com.google.android.material.button.MaterialButton

/** Binding of instructions_dialog: message, HTML details and two buttons over a blurred backdrop. */
class InstructionsDialogBinding(
    root: View,
    @JvmField val primaryButton: MaterialButton,
    @JvmField val secondaryButton: MaterialButton,
    @JvmField val blurLayout: BlurLayout,
    @JvmField val details: TextView,
    @JvmField val message: TextView,
) : ViewDataBinding(null as DataBindingComponent?, root, 0) {

    @JvmField
    var dirtyFlags: Long = 0L

    /**
     * Finds each view by id under root; the root view itself must be the BlurLayout, or the cast
     * throws ClassCastException.
     */
    constructor(root: View) : this(
        root,
        root.findViewById(R.id.primary_button),
        root.findViewById(R.id.secondary_button),
        root as BlurLayout,
        root.findViewById(R.id.details),
        root.findViewById(R.id.message),
    )

    init {
        setRootTag(root)
    }

    /**
     * Widened to public so that code outside the binding can schedule a rebind.
     */
    public override fun requestRebind() = super.requestRebind()

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
        synchronized(this) { dirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        /**
         * DataBindingUtil builds the binding for instructions_dialog, and the declared return type
         * requires that binding to be this class.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InstructionsDialogBinding =
            DataBindingUtil.inflate(inflater, R.layout.instructions_dialog, parent, attachToParent)
    }
}
