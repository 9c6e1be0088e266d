package app.chat.adapters

import app.bralario.binding.RecipientListItemBinding
import com.branelor.bralario.R
import k4.x1_2

class RecipientViewHolder(val binding: RecipientListItemBinding) :
    x1_2(binding.root) {
    /**
     * Role labels are read once per holder, so each bind reuses them without another resource
     * lookup.
     */
    val staffType = binding.root.resources.getString(R.string.staff_type)
    val guardianType = binding.root.resources.getString(R.string.guardian_type)
    val studentType = binding.root.resources.getString(R.string.student_type)
}
