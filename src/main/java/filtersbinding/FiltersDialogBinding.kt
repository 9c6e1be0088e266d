/*
 * Wraps an inflated filters sheet in a binding object. The companion either inflates the layout or
 * adopts an existing root, and the constructor looks up the chip group and apply button once. The
 * view model is only stored here; nothing in this class pushes it into the views.
 */
package filtersbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import app.binding.FiltersViewModel
import com.branelor.bralario.R
import com.google.android.material.chip.ChipGroup

/**
 * The filters sheet (layout filters_dialog): one chip per filter and the apply button.
 */
class FiltersDialogBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    @JvmField
    val chipGroup: ChipGroup = view.findViewById(R.id.chipGroup)

    /** The same chip group, under the name the done-bar margin code reads. */
    @JvmField
    val cgFilters: ChipGroup = chipGroup

    @JvmField
    val apply: Button = view.findViewById(R.id.apply)

    var viewModel: FiltersViewModel? = null

    init {
        setRootTag(view)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // A null value also matches FiltersViewModel?, so passing null clears the view model; any
        // variableId is accepted.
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FiltersDialogBinding =
            FiltersDialogBinding(inflater.inflate(R.layout.filters_dialog, parent, false).also {
                // Inflating with attach set to false and adding the view afterwards keeps the
                // binding on the layout's own root, not the parent. With a null parent, the add is
                // skipped.
                if (attachToParent) parent?.addView(it)
            })

        @JvmStatic
        fun bind(view: View): FiltersDialogBinding = FiltersDialogBinding(view)
    }
}
