/*
 * Lists schools as checkbox rows, each built from a SchoolsMenuSubscribeItemBinding that is given
 * the view model. On bind it sets the row's item and loads the avatar. Both the checkbox's checked
 * changes and its clicks are sent to dispatchers that hold the holder and the item.
 */
package app.organization.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.core.base.ViewHolderBase
import app.login.session.BaseListAdapter
import app.news.ui.DiffCallback
import app.school.model.PageLoadState
import app.ui.adapters.ClickDispatcher
import app.ui.binding.BindingAdapters
import app.ui.listeners.CheckedChangeDispatcher
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import com.branelor.media.organization.ui.databinding.SchoolsMenuSubscribeItemBinding

class SubscribeItemAdapter(val viewModel: SchoolsMenuViewModel) :
    BaseListAdapter<PageLoadState, ViewHolderBase>(DIFF_CALLBACK, 1) {
    companion object {
        val DIFF_CALLBACK = DiffCallback<PageLoadState>(3)
    }

    /**
     * viewType is ignored, so every row gets the same holder class.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): ViewHolderBase {
        val binding = SchoolsMenuSubscribeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            viewModel = this@SubscribeItemAdapter.viewModel
        }
        return SubscribeItemViewHolder(binding)
    }

    /**
     * Holders come only from onCreateViewHolder, so the SubscribeItemViewHolder cast below holds.
     */
    override fun onBindViewHolder(
        holder: ViewHolderBase,
        position: Int
    ) {
        (holder as SubscribeItemViewHolder).binding.apply {
            val schoolCheckBoxItem = getItem(position)
            item = schoolCheckBoxItem
            BindingAdapters.loadAvatar(ivSchoolAvatar, schoolCheckBoxItem.avatarUrl)
            // Both listeners are replaced on each bind, so a recycled checkbox reports the school
            // it now shows.
            checkBox.setOnCheckedChangeListener(CheckedChangeDispatcher(1, holder, schoolCheckBoxItem))
            checkBox.setOnClickListener(ClickDispatcher(18, holder, schoolCheckBoxItem))
        }
    }
}
