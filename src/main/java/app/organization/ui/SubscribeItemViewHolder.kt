/*
 * Keeps the subscribe row's binding so the adapter can reach its views; the binding's root becomes
 * the item view.
 */
package app.organization.ui

import app.core.base.ViewHolderBase
import com.branelor.media.organization.ui.databinding.SchoolsMenuSubscribeItemBinding

class SubscribeItemViewHolder(
    val binding: SchoolsMenuSubscribeItemBinding
) : ViewHolderBase(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
