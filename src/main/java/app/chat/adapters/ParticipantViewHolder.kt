/*
 * Turns a role resource id into a chat row's label. Staff, student and guardian ids give their own
 * strings. Any other id, null included, gives the group chat label.
 */
package app.chat.adapters

import app.bralario.binding.MessagesListItemBinding
import com.branelor.bralario.R
import recyclerbase.LifecycleViewHolder

class ParticipantViewHolder(
    val binding: MessagesListItemBinding
) : LifecycleViewHolder(binding) {
    fun getParticipantLabel(participantType: Int?) = when (participantType) {
        R.string.staff_participant -> itemView.resources.getString(R.string.staff_participant)
        R.string.student_participant -> itemView.resources.getString(R.string.student_participant)
        R.string.guardian_participant -> itemView.resources.getString(R.string.guardian_participant)
        else -> itemView.resources.getString(R.string.group_chat)
    }
}
