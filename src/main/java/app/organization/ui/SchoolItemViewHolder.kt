/*
 * Holds one school menu row's binding together with its owning adapter; view type 0 identifies
 * this kind of row.
 */
package app.organization.ui

import com.branelor.media.organization.ui.databinding.SchoolsMenuItemBinding
import recyclerbase.LifecycleViewHolder

class SchoolItemViewHolder(
    val adapter: SchoolsMenuAdapter,
    val binding: SchoolsMenuItemBinding
) : LifecycleViewHolder(binding) {

    companion object {
        const val ITEM_VIEW_TYPE = 0
    }
}
