/*
 * Holds a recipient row's binding and looks up the three role strings once per holder, so binding
 * a row needs no resource lookup.
 */
package app.chat.adapters

import app.bralario.binding.RecipientListItemBinding
import com.branelor.bralario.R
import androidx.recyclerview.widget.RecyclerView

class RecipientViewHolder(val binding: RecipientListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val staffType = binding.root.resources.getString(R.string.staff_type)
    val guardianType = binding.root.resources.getString(R.string.guardian_type)
    val studentType = binding.root.resources.getString(R.string.student_type)
}
