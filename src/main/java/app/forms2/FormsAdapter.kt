package app.forms2

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.ItemDiffCallback
import recyclerbase.LifecycleViewHolder
import recyclerbase.ListAdapterBase
import recyclerkit.ItemComparator
import util.StringUtils

/**
 * The ItemComparator passed in is handed straight to ListAdapterBase.
 */
class FormsAdapter(
    coroutineScope: ItemComparator
) :
    ListAdapterBase<Any, LifecycleViewHolder>(
        coroutineScope
    ) {

    companion object {
        val diffCallback = ItemDiffCallback<Any>(19)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        TODO("Not yet implemented")
    }

    // Adds one extra row when the base count passes the check.
    override fun getItemCount(): Int {
        // When the extra row is counted, positions run up to the base count itself, one past the
        // last base item.
        return if (StringUtils.isNotNullOrZero(super.getItemCount())) super.getItemCount() + 1 else super.getItemCount()
    }
}
