/*
 * Holds a staff row's data binding, whose root is the item view.
 */
package app.media.staff

import androidx.recyclerview.widget.RecyclerView
import staff.binding.StaffListItemBinding

class StaffViewHolder(val binding: StaffListItemBinding) : RecyclerView.ViewHolder(binding.root)
