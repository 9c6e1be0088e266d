package app.chat.adapters

import app.binding.MembersListItemBinding
import com.branelor.bralario.R
import k4.x1_2

class MembersViewHolder (val binding: MembersListItemBinding) : x1_2(binding.E) {
    /**
     * Role labels are read from resources once per holder, not on every bind.
     */
    val staffType = binding.E.resources.getString(R.string.staff_type)
    val guardianType = binding.E.resources.getString(R.string.guardian_type)
    val studentType = binding.E.resources.getString(R.string.student_type)

}
