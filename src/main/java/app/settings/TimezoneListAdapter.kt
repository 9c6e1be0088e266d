/*
 * Shows timezone items in a recycler list. Each inflated row binding gets the shared list view
 * model, and binding a position sets that row's item as its handler.
 */
package app.settings

import adapters.BaseViewHolder
import recyclerbase.ListAdapterBase
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.settings.binding.TimezoneItemBinding
import app.news.ui.DiffCallback
import com.branelor.media.settings.ui.TimezoneListViewModel
import app.settings.TimezoneUiModel as TimezoneItem

class TimezoneListAdapter(val viewModel: TimezoneListViewModel) :
    ListAdapterBase<TimezoneItem, BaseViewHolder>(DIFF_CALLBACK) {
    override fun onBindHolder(holder: BaseViewHolder, position: Int) {
        // Holders that are not TimezoneViewHolder are left unbound.
        if (holder is TimezoneViewHolder) {
            holder.binding.adapterHandler = getItem(position)
            // The field alone marks nothing dirty: a reused row is rebound for its new item.
            holder.binding.invalidateAll()
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {
        val itemBinding = TimezoneItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Set once per inflated row because all rows share the same view model, so a rebind
        // changes only the item.
        itemBinding.viewModel = viewModel
        return TimezoneViewHolder(itemBinding)
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback<TimezoneItem>(4)
    }
}
