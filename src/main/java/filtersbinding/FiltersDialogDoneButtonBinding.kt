/*
 * Binding for the bottom done bar. It finds the done button once at construction and keeps the
 * filters view model only as a stored field. Its binding callbacks do nothing, so any text or
 * clicks on the button must be set by the caller through doneButton.
 */
package filtersbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import app.binding.FiltersViewModel
import com.branelor.bralario.R

/**
 * The bar with the done button that the filters sheet pins to its bottom
 * (layout filters_dialog_done_button).
 */
class FiltersDialogDoneButtonBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    @JvmField
    val doneButton: Button = view.findViewById(R.id.doneButton)

    var viewModel: FiltersViewModel? = null

    init {
        setRootTag(view)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Because null also matches FiltersViewModel?, setting null clears the field; the
        // variableId itself is never compared.
        if (value is FiltersViewModel?) {
            viewModel = value
            return true
        }
        return false
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FiltersDialogDoneButtonBinding =
            FiltersDialogDoneButtonBinding(inflater.inflate(R.layout.filters_dialog_done_button, parent, false).also {
                // The returned binding wraps the inflated root rather than the parent. It is
                // attached only when attachToParent is set and a parent exists.
                if (attachToParent) parent?.addView(it)
            })

        @JvmStatic
        fun bind(view: View): FiltersDialogDoneButtonBinding = FiltersDialogDoneButtonBinding(view)
    }
}
