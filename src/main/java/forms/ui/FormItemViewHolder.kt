/*
 * Holds a checkbox row's binding for a multiple-selection list and gives its root view to
 * ViewHolderBase.
 */
package forms.ui

import app.forms.binding.CheckBoxFieldBaseBinding
import recycler.ViewHolderBase

internal class FormItemViewHolder(
    private val multipleSelectionAdapter: MultipleSelectionAdapter,
    val binding: CheckBoxFieldBaseBinding
) : ViewHolderBase(binding.root) {

}
