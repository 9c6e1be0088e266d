/*
 * Shows a thread's members in a RecyclerView list. ListAdapter holds the submitted list,
 * onCreateViewHolder inflates one row binding per holder, and onBindViewHolder fills that row from
 * the member at its position. DIFF_CALLBACK lets each newly submitted list update only the rows
 * that changed.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MembersListItemBinding
import app.chat.ParticipantUI

/** The members of a thread: each row shows the name and the role. */
class ThreadMembersAdapter : ListAdapter<ParticipantUI, ThreadMembersAdapter.MemberViewHolder>(DIFF_CALLBACK) {

    class MemberViewHolder(val binding: MembersListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder =
        MemberViewHolder(MembersListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = getItem(position)
        holder.binding.nameText.text = member.fullName
        holder.binding.roleText.setText(member.role)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ParticipantUI>() {
            // Rows match by id, so a member whose other fields change is rebound in place rather
            // than removed and inserted; contents compare with equals.
            override fun areItemsTheSame(oldItem: ParticipantUI, newItem: ParticipantUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ParticipantUI, newItem: ParticipantUI) = oldItem == newItem
        }
    }
}
