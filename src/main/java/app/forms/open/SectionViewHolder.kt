/*
 * Holds one section row's views, with the row's root layout as the binding's primary view. It also
 * keeps the adapter, which binding reads for the view model and the click dispatcher.
 */
package app.forms.open

import androidx.constraintlayout.widget.ConstraintLayout
import app.core.MultiTask
import app.recycler.ViewHolderBase

public class SectionViewHolder(
    public val adapter: SectionsMenuAdapter,
    public val binding: MultiTask
) : ViewHolderBase(binding.primary as ConstraintLayout) {
    public companion object {
        public const val VIEW_TYPE: Int = 0
    }
}
