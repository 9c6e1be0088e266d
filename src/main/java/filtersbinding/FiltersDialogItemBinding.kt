/*
 * Binding for a single filter chip, where the layout's root view is the chip itself. The text
 * property reads and writes the chip's label directly, and setVariable forwards String values into
 * it, so nothing is cached apart from the view.
 */
package filtersbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R
import com.google.android.material.chip.Chip

/**
 * One filter chip (layout filters_dialog_item); [text] is its label.
 */
class FiltersDialogItemBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {

    /**
     * Cast rather than looked up by id, so calling bind with a view that is not a Chip throws
     * ClassCastException.
     */
    @JvmField
    val chip: Chip = view as Chip

    /**
     * No backing field: the value always comes from the chip, and a null label reads as null.
     */
    var text: String?
        get() = chip.text?.toString()
        set(value) {
            chip.text = value
        }

    init {
        setRootTag(view)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Null also matches String?, which clears the label; a value of any other type is refused
        // with false.
        if (value is String?) {
            text = value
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FiltersDialogItemBinding =
            FiltersDialogItemBinding(inflater.inflate(R.layout.filters_dialog_item, parent, false).also {
                if (attachToParent) parent?.addView(it)
            })

        @JvmStatic
        fun bind(view: View): FiltersDialogItemBinding = FiltersDialogItemBinding(view)
    }
}
