/*
 * Each organization is shown as a row with its name and a circle-cropped avatar loaded by Glide.
 * Tapping a row makes that organization the current school, by its id, through the schools view
 * model. The rows come from lists handed to the adapter, which it diffs with DIFF_CALLBACK.
 */
package com.branelor.app.main.menu.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import appbinding.MyOrganizationsMenuItemBinding
import app.school.model.PageLoadState
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * The user's organizations (the schools they follow) in the media side menu: each row shows the
 * organization's avatar and name (layout my_organizations_menu_item). The menu submits the
 * selected organizations of [schoolsViewModel]'s list (SectionsMenuUpdateHandler).
 */
class OrganizationAdapter(
    val sectionsViewModel: SectionsMenuViewModel,
    val schoolsViewModel: SchoolsMenuViewModel,
) : ListAdapter<PageLoadState, OrganizationAdapter.OrganizationViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizationViewHolder =
        OrganizationViewHolder(MyOrganizationsMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The listener reads the holder's position when the tap happens, not when the row is bound, so
     * a row that has moved since binding still picks the right item. A tap on a row that is being
     * removed (NO_POSITION) does nothing.
     */
    override fun onBindViewHolder(holder: OrganizationViewHolder, position: Int) {
        holder.bind(getItem(position))
        // A tapped organization becomes the current school, whose sections the menu then lists.
        holder.itemView.setOnClickListener { holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { schoolsViewModel.currentSchoolUseCase.setCurrentSchool(getItem(it).id) } }
    }

    class OrganizationViewHolder(val binding: MyOrganizationsMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(organization: PageLoadState) {
            binding.tvOrganizationName.text = organization.name
            // The load is tied to the image view's context. Loading into the same view again
            // replaces the earlier request, so a recycled row never shows the previous
            // organization's avatar.
            Glide.with(binding.ivOrganizationAvatar.context)
                .load(organization.avatarUrl)
                .transform(CircleCrop())
                .into(binding.ivOrganizationAvatar)
        }
    }

    private companion object {
        /**
         * Rows match by id, so an organization whose name or avatar changed is rebound in place.
         * Rows are rebound only when equals reports a difference.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PageLoadState>() {
            override fun areItemsTheSame(oldItem: PageLoadState, newItem: PageLoadState): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PageLoadState, newItem: PageLoadState): Boolean =
                oldItem == newItem
        }
    }
}
