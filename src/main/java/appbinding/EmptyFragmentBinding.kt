/*
 * A data binding for a layout with no variables and no bound views: every binding hook does
 * nothing, and inflate and bind only wrap the root view.
 */
package appbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R

/** The blank placeholder screen (layout empty_fragment); it binds no views. */
open class EmptyFragmentBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    init {
        // Tags the root view with this binding, so data binding can later find the binding from
        // the view.
        setRootTag(view)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmptyFragmentBinding =
            EmptyFragmentBinding(inflater.inflate(R.layout.empty_fragment, parent, false).also {
                // The view is inflated unattached and then added here only when asked; a null
                // parent with attachToParent true leaves it unattached.
                if (attachToParent) parent?.addView(it)
            })

        @JvmStatic
        fun bind(view: View): EmptyFragmentBinding = EmptyFragmentBinding(view)
    }
}
