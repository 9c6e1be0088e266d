package forms.ui

import app.forms.binding.CheckBoxFieldBaseBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the checkbox binding's root as its item view and adds no behavior.
 */
internal class FormItemViewHolder(
    private val multipleSelectionAdapter: MultipleSelectionAdapter,
    private val formItemBinding: CheckBoxFieldBaseBinding
) : RecyclerView.ViewHolder(formItemBinding.root) {

}
