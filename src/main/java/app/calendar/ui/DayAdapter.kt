/*
 * Binds one month's days to grid cells. Each cell's binding gets the calendar view model and fixed
 * colours once, when the cell is created, and the day itself on every bind. DiffUtil matches cells
 * by their yyyy-MM-dd key.
 */
package app.calendar.ui

import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.R
import app.calendar.CalendarDayBinding
import recyclerbase.ListAdapterBase

class DayAdapter(private val viewModel: CalendarViewModel) :
    ListAdapterBase<CalendarDay, DayViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CalendarDay>() {
            // The blank leading cells all share the empty key, so DiffUtil treats them as the same
            // item.
            override fun areItemsTheSame(oldItem: CalendarDay, newItem: CalendarDay): Boolean =
                oldItem.yearMonthDay == newItem.yearMonthDay

            // Data class equality compares both the key and the label text, so a changed label
            // rebinds the cell.
            override fun areContentsTheSame(oldItem: CalendarDay, newItem: CalendarDay): Boolean =
                oldItem == newItem
        }
    }

    override fun createHolder(parent: RecyclerView, viewGroup: Int): DayViewHolder {
        return DayViewHolder(
            CalendarDayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                state = this@DayAdapter.viewModel
                topValue = ContextCompat.getColor(parent.context, R.color.colorPrimary)
                rightValue = Color.TRANSPARENT
                leftValue = ContextCompat.getColor(parent.context, R.color.calendar_selected_day)
                bottomValue = Color.TRANSPARENT
            }
        )
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val itemPosition = getItem(position)
        holder.binding.apply {
            // The binding's viewModel variable takes the CalendarDay, while state holds the
            // CalendarViewModel.
            viewModel = itemPosition
        }
    }
}
