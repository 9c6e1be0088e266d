/*
 * Shows each month as a page holding a nested day grid. Each page gets its own DayAdapter, which
 * shares the view model, and binding a month submits that month's days to it. Months are matched
 * by their yyyy-MM key.
 */
package app.calendar.ui

import app.login.session.BaseListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.calendar.RecyclerBindingBase

class MonthAdapter(private val viewModel: CalendarViewModel) :
    BaseListAdapter<CalendarMonth, MonthViewHolder>(DIFF_CALLBACK, 1) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CalendarMonth>() {
            override fun areItemsTheSame(oldItem: CalendarMonth, newItem: CalendarMonth): Boolean =
                oldItem.yearMonth == newItem.yearMonth

            override fun areContentsTheSame(oldItem: CalendarMonth, newItem: CalendarMonth): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val itemBinding = RecyclerBindingBase.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        itemBinding.apply {
            // The nested adapter is made once per holder and reused on every rebind.
            recyclerView.adapter = DayAdapter(viewModel)
        }

        return MonthViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        // The safe cast skips the submit when the nested adapter is missing or is of another type.
        val itemPosition = getItem(position)

        (holder.binding.recyclerView.adapter as? DayAdapter)?.submitList(itemPosition.days)
    }
}
