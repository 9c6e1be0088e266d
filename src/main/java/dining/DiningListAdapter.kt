/*
 * Pages DiningMenu rows into DiningListItemBinding views that share one DiningViewModel, set once
 * per holder at creation. Each bind sets the row's menu and applies it at once. The diff callback
 * matches rows by id and compares contents with DiningMenu's equals. Attach and detach move each
 * holder's own lifecycle, so anything observing that lifecycle follows the row's presence on
 * screen.
 */
package dining

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.ItemDiffCallback
import com.branelor.media.dining.ui.DiningViewModel
import com.branelor.bralario.R
import diningbinding.DiningListItemBinding
import diningbinding.DiningListItemBindingImpl
import diningmodels.DiningMenu
import androidx.paging.PagingDataAdapter

class DiningListAdapter(val viewModel: DiningViewModel) : PagingDataAdapter<DiningMenu, DiningViewHolder>(DIFF_CALLBACK) {

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : androidx.recyclerview.widget.DiffUtil.ItemCallback<DiningMenu>() {
            // Menus with the same id count as one row, so a changed menu under an unchanged id is
            // treated as a content update rather than a new row.
            override fun areItemsTheSame(oldItem: DiningMenu, newItem: DiningMenu) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DiningMenu, newItem: DiningMenu) = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: DiningViewHolder, position: Int) {
        // The paging adapter can return null here for a placeholder, and that null is bound as the
        // menu.
        val menu = getItem(position)
        val binding = holder.binding as DiningListItemBindingImpl
        binding.menu = menu
        // The dirty bit is set under the binding's lock before the rebind is requested.
        synchronized(binding) {
            binding.mDirtyFlags = binding.mDirtyFlags or 2L
        }
        binding.notifyPropertyChanged(17)
        binding.requestRebind()
        // This runs the pending bindings now rather than on the next frame, so the row shows the
        // new menu before it is drawn.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiningViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DiningListItemBinding.inflate(
            inflater, parent, false
        )
        val bindingImpl = binding as DiningListItemBindingImpl
        // The view model is the same for every row, so it is bound once here rather than in
        // onBindViewHolder.
        bindingImpl.viewModel = viewModel
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 0x10L
        }
        bindingImpl.notifyPropertyChanged(39)
        bindingImpl.requestRebind()
        binding.setTitleTextAppearance(R.style.TextAppearance_Branelor_H4)
        binding.setBodyTextAppearance(R.style.TextAppearance_Branelor_Body1)
        val holder = DiningViewHolder(binding)
        holder.binding = binding
        return holder
    }

    override fun onViewAttachedToWindow(holder: DiningViewHolder) {
        holder.markAttached()
    }

    override fun onViewDetachedFromWindow(holder: DiningViewHolder) {
        holder.wasDetached = true
        val state = Lifecycle.State.CREATED
        // Dropping to CREATED makes LiveData observers tied to this lifecycle inactive until
        // markAttached runs on reattach.
        holder.lifecycleRegistry.currentState = state
    }
}
