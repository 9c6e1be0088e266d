/*
 * Shows a diffed list of recipients in member rows. Each row holds the recipient on its binding
 * and a role caption built from the string resource id in recipient.role. Guardians also get a
 * short list of their wards.
 */
package app.chat.adapters

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import app.binding.MembersListItemBinding
import app.bralario.binding.RecipientListItemBinding
import app.ui.adapters.ItemDiffCallback
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.bralario.R
import androidx.recyclerview.widget.ListAdapter

class RecipientsAdapter : ListAdapter<RecipientUI, MembersViewHolder>(
    DIFF_CALLBACK
) {

    override fun onBindViewHolder(holder: MembersViewHolder, position: Int) {
        val recipient = getItem(position)
        // Store the item on the binding, mark it dirty and request a rebind
        val bindingImpl = holder.binding
        // The steps below must keep this order: set the item, flag it, and only then invalidate,
        // so the pending rebind sees the new recipient.
        bindingImpl.mRecipient = recipient
        // The dirty flags are changed while holding the binding's lock.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
        }
        bindingImpl.notifyPropertyChanged(15)
        bindingImpl.invalidateAll()
        // role holds a string resource id, so the comparisons here are between ids, not text.
        if (recipient.role == R.string.guardian_type) {
            val roleName = if (recipient.role == R.string.staff_type) holder.staffType
            else if (recipient.role == R.string.guardian_type) holder.guardianType
            else holder.studentType
            val wardsOf = holder.itemView.resources.getString(R.string.wards_of)
            // For example, "Ana,Ben,Cy,Dee" splits into 4 entries and shows as "Ana, Ben, +2". An
            // empty wards string splits into one empty entry, so nothing follows the wards label.
            val wards = recipient.wards.split(",")
            // Show at most two wards, followed by the count of the others
            val wardsText = if (wards.size > 2) {
                val remainingMembers = wards.subList(0, 2).toMutableList()
                remainingMembers.add("+${wards.size - 2}")
                remainingMembers.joinToString()
            } else {
                wards.joinToString()
            }
            holder.binding.roleText.text = "$roleName $wardsOf $wardsText"
        } else {
            holder.binding.roleText.text = if (recipient.role == R.string.staff_type) holder.staffType
            else if (recipient.role == R.string.guardian_type) holder.guardianType
            else holder.studentType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembersViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = DataBindingUtil.inflate<MembersListItemBinding>(inflater, R.layout.members_list_item, parent, false, null) as MembersListItemBinding
        return MembersViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<RecipientUI>(5)
    }
}
