/*
 * Holds a schools menu row's binding together with its adapter in a lifecycle-aware view holder.
 */
package app.ui.adapters

import recyclerbase.LifecycleViewHolder
import app.organization.ui.SchoolsMenuAdapter as SchoolsAdapter
import app.ui.binding2.SchoolsMenuItemBinding as ItemViewBinding

class ItemViewHolder(
    @JvmField val adapter: SchoolsAdapter,
    @JvmField val binding: ItemViewBinding
) : LifecycleViewHolder(binding)
