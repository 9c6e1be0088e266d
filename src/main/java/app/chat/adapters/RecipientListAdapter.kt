/*
 * Lists a thread's recipients. Each row shows the recipient and a role label. Guardians also get
 * their wards appended, taken from a comma-separated string. The view model is bound to each row
 * when it is created. submit lets callers pass an untyped list.
 */
package app.chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bralario.binding.RecipientListItemBinding
import app.ui.adapters.ItemDiffCallback
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.bralario.R
import androidx.recyclerview.widget.ListAdapter

class RecipientListAdapter(
    private val viewModel: MessagesThreadViewModel
) : ListAdapter<RecipientUI, RecipientViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val recipient: RecipientUI = getItem(position)
        holder.binding.recipient = recipient
        if (recipient.role == R.string.guardian_type) {
            // wards is split on commas, so "A,B,C" becomes "A, B, +1". An empty wards string
            // splits into one empty entry, so nothing follows wards_of.
            holder.binding.roleLabel.text = "${
                when (recipient.role) {
                    R.string.staff_type -> holder.staffType
                    R.string.guardian_type -> holder.guardianType
                    else -> holder.studentType
                }
            } ${
                holder.itemView.resources.getString(R.string.wards_of)
            } ${
                // At most two wards are listed, the rest are summed up as "+n"
                if (recipient.wards.split(",").size > 2) {
                    recipient.wards.split(",")
                        .subList(0, 2).toMutableList().apply {
                            add("+${recipient.wards.split(",").size - 2}")
                        }
                        .joinToString()
                } else {
                    recipient.wards.split(",").joinToString()
                }
            }"
        } else {
            // Roles other than staff_type and guardian_type, unknown ones included, show the
            // student label.
            holder.binding.roleLabel.text = when (recipient.role) {
                R.string.staff_type -> holder.staffType
                R.string.guardian_type -> holder.guardianType
                else -> holder.studentType
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecipientViewHolder {
        return RecipientViewHolder(
            RecipientListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // Set once per created binding, so recycled rows keep the view model.
                this.viewModel = this@RecipientListAdapter.viewModel
            }
        )
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<RecipientUI>(8)
    }

    /** Shows [recipients] (a list of RecipientUI; null clears the list). */
    @Suppress("UNCHECKED_CAST")
    fun submit(recipients: List<*>?) {
        submitList(recipients as List<RecipientUI>?)
    }
}
