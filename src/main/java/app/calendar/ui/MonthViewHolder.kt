/*
 * Holds a month page's binding so the adapter can reach its nested grid.
 */
package app.calendar.ui

import androidx.recyclerview.widget.RecyclerView
import app.calendar.RecyclerBindingBase

class MonthViewHolder(val binding: RecyclerBindingBase) :
    RecyclerView.ViewHolder(binding.root)
