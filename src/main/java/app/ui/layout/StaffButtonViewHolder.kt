/*
 * Holds a StaffDetailButtonBinding and uses its root view as the item view.
 */
package app.ui.layout

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import staff.binding.StaffDetailButtonBinding

class StaffButtonViewHolder(
    val binding: StaffDetailButtonBinding,
) : ViewHolder(binding.root)
