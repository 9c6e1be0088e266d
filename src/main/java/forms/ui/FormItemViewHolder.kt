package forms.ui

import app.forms.binding.CheckBoxFieldBaseBinding
import k4.x1_2

/**
 * Holds the checkbox binding's root as its item view and adds no behavior.
 */
internal class FormItemViewHolder(
    private val multipleSelectionAdapter: MultipleSelectionAdapter,
    private val formItemBinding: CheckBoxFieldBaseBinding
) : x1_2(formItemBinding.E) {

}
