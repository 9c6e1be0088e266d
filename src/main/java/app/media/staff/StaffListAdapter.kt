/*
 * Pages staff members into list rows. Each row inflates staff_list_item, binds the member, its
 * position and the view model, and opens the details sheet when tapped. DIFF_CALLBACK tells Paging
 * when two items are the same.
 */
package app.media.staff

import app.news.ui.DiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.bralario.R
import staff.binding.StaffListItemBinding
import androidx.core.os.bundleOf
import androidx.navigation.findNavController

class StaffListAdapter(private val viewModel: StaffViewModel) : PagingDataAdapter<StaffMemberUI, StaffViewHolder>(
    DIFF_CALLBACK
) {

    companion object {

        // Shared item callback; 5 selects the staff member comparison.
        val DIFF_CALLBACK = DiffCallback<StaffMemberUI>(5)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val layoutId = R.layout.staff_list_item
        // Because no parent is given, the XML root's layout params are not used. RecyclerView
        // assigns its own defaults when it adds the view.
        val binding: StaffListItemBinding = DataBindingUtil.inflate(
            layoutInflater,
            layoutId,
            null,
            false
        )
        return StaffViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        // getItem returns null for placeholders that haven't loaded yet, and such a row is left
        // unbound.
        getItem(position)?.let { member ->
            val viewModel = viewModel
            holder.binding.position = position
            holder.binding.member = member
            holder.binding.viewModel = viewModel
            // Applies the bindings now, so the row shows this member before it is measured and
            // drawn.
            holder.binding.executePendingBindings()
            // A tap opens the member's details sheet.
            holder.itemView.setOnClickListener {
                // Passes the member and its position at bind time to the sheet as arguments.
                it.findNavController().navigate(R.id.staffDetailBottomSheet, bundleOf("staffMember" to member, "position" to position))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so there is only one view type.
        return R.layout.staff_list_item
    }
}
