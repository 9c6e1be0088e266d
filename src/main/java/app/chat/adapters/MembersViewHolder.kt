/*
 * Holds a members-list binding and reads the three role labels once, when the holder is created,
 * so each later bind reuses those strings.
 */
package app.chat.adapters

import app.binding.MembersListItemBinding
import com.branelor.bralario.R
import androidx.recyclerview.widget.RecyclerView

class MembersViewHolder (val binding: MembersListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val staffType = binding.root.resources.getString(R.string.staff_type)
    val guardianType = binding.root.resources.getString(R.string.guardian_type)
    val studentType = binding.root.resources.getString(R.string.student_type)

}
