/*
 * Shows schools as rows in a bottom sheet list. createHolder inflates each row with data binding
 * and gives it the view model. onBindHolder fills in the item, avatar and name. It highlights the
 * row whose id matches the view model's current school and shows the favourite icon only for
 * favourites. A row click goes to a ClickDispatcher that carries the holder's adapter and the
 * item.
 */
package app.organization.ui

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.core.base.ViewHolderBase
import app.news.ui.DiffCallback
import app.school.model.PageLoadState
import app.ui.adapters.ClickDispatcher
import app.ui.binding.BindingAdapters
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import com.branelor.media.organization.ui.databinding.SchoolsMenuItemBinding
import com.branelor.bralario.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import recyclerbase.LifecycleViewHolder
import recyclerbase.ListAdapterBase

class SchoolsMenuAdapter(
    val viewModel: SchoolsMenuViewModel,
    val dialog: BottomSheetDialogFragment
) : ListAdapterBase<PageLoadState, ViewHolderBase>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = DiffCallback<PageLoadState>(2)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        // The cast needs schools_menu_item to produce a SchoolsMenuItemBinding; any other binding
        // throws ClassCastException. Passing false leaves attaching the row to the RecyclerView.
        val binding = (DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.schools_menu_item,
            parent,
            false
        ) as SchoolsMenuItemBinding).apply {
            viewModel = this@SchoolsMenuAdapter.viewModel
        }
        return SchoolItemViewHolder(this, binding)
    }

    override fun onBindHolder(
        holder: ViewHolderBase,
        position: Int
    ) {
        // Only SchoolItemViewHolder is created above, so this cast holds; a holder of another
        // class would throw here.
        holder as SchoolItemViewHolder
        val item = getItem(position)
        holder.binding.apply {
            this.item = item
            this.viewModel = this@SchoolsMenuAdapter.viewModel
            BindingAdapters.loadAvatar(ivSchoolAvatar, item.avatarUrl)
            nameView.text = item.name
            nameView.contentDescription = item.name
            // While currentSchool holds no value, the item id is compared with null, so a row with
            // a non-null id is not highlighted.
            BindingAdapters.setSelectedState(
                nameView,
                item.id == this@SchoolsMenuAdapter.viewModel.currentSchool.value?.id
            )
            ivFavOrg.isVisible = item.isFavorite
            // A new listener is made on every bind, so a recycled row dispatches the item it now
            // shows.
            root.setOnClickListener(ClickDispatcher(17, holder.adapter, item))
        }
    }
}
