/*
 * Shows IdName items in a RecyclerView, using a header row for id 0 and a list row for every other
 * id. For list rows, the view model's actionState is read when the holder is created and picks
 * either the radio-button layout or the checked-item layout. The view model is bound into each
 * list row. Binding then dispatches on the holder class that createHolder produced.
 */
package app.selection

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.news.ui.DiffCallback
import app.selection.binding.CheckBoxBinding
import app.selection.binding.CheckedItemBinding
import app.selection.binding.ItemBinding
import com.branelor.bralario.R
import common.isTrue
import items.IdName
import recyclerbase.LifecycleViewHolder
import recyclerbase.ListAdapterBase

class SelectionListAdapter(
    val viewModel: SelectionViewModel,
) : ListAdapterBase<IdName, LifecycleViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, so createHolder can compare viewType
        // directly against the layout ids.
        return if (getItem(position).id == 0L)
            R.layout.selection_dialog_list_header
        else
            R.layout.selection_dialog_list_item
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val holder: LifecycleViewHolder

        if (viewType == R.layout.selection_dialog_list_item) {
            // actionState is read only when a holder is created. True picks the radio layout,
            // while false, null or a non-Boolean value falls to the checked layout. Holders that
            // already exist keep the layout they were made with.
            if ((viewModel.actionState.value as? Boolean).isTrue()) {
                val inflater = LayoutInflater.from(parent!!.context)
                val binding = DataBindingUtil.inflate<CheckBoxBinding>(
                    inflater,
                    R.layout.selection_dialog_radio_list_item,
                    parent,
                    false,
                    null
                ) as CheckBoxBinding
                binding.setSelectedItem(viewModel)
                holder = SecondaryItemViewHolder(binding)
            } else {
                val inflater = LayoutInflater.from(parent!!.context)
                val binding = DataBindingUtil.inflate<CheckedItemBinding>(
                    inflater, R.layout.selection_dialog_list_item,
                    parent,
                    false,
                    null
                ) as CheckedItemBinding
                binding.setViewModel(viewModel)
                holder = SelectionItemViewHolder(binding)
            }
        } else if (viewType == R.layout.selection_dialog_list_header) {
            val inflater = LayoutInflater.from(parent!!.context)
            val binding = DataBindingUtil.inflate<ItemBinding>(
                inflater, R.layout.selection_dialog_list_header,
                parent,
                false,
                null
            ) as ItemBinding
            holder = PrimaryItemViewHolder(binding)
        } else {
            // Only the two layout ids returned by getItemViewType are expected here; any other
            // view type throws.
            throw IllegalStateException()
        }

        return holder
    }

    override fun onBindHolder(holder: LifecycleViewHolder, position: Int) {
        val viewHolder: LifecycleViewHolder? = holder as LifecycleViewHolder

        // SelectionItemViewHolder exposes its binding, so the item is set on it directly; the
        // other holder types bind through their own bind method.
        if (holder is SelectionItemViewHolder) {
            val listItem = getItem(position)
            holder.binding.setItem(listItem)
        } else if (viewHolder is SecondaryItemViewHolder) {
            viewHolder.bind(getItem(position))
        } else if (viewHolder is PrimaryItemViewHolder) {
            viewHolder.bind(getItem(position))
        }
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback<IdName>(11)
    }
}
