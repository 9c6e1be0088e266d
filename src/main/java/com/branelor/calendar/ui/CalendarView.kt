package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.calendar.CalendarViewBinding
import app.calendar.ui.AppendDayPage
import app.calendar.ui.CalendarViewLambda
import app.calendar.ui.CalendarViewModel
import app.calendar.ui.LoadCalendarDays
import app.calendar.ui.MonthAdapter
import app.calendar.ui.UpdateSelectedDay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The month calendar: weekday labels, a pager of months and the previous/next buttons. Its
 * months come from [viewModel] once it is attached.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: CalendarViewBinding = CalendarViewBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var adapter: MonthAdapter
        private set

    /**
     * Attaches the calendar to its view model: the month pages, the shown month and the buttons'
     * actions. The months of the previous, current and next year load once per view model.
     */
    fun attach(viewModel: CalendarViewModel, owner: LifecycleOwner) {
        adapter = MonthAdapter(viewModel)
        binding.pager.adapter = adapter
        binding.listener = viewModel
        binding.lifecycleOwner = owner
        binding.invalidateAll()
        viewModel.selectedYearMutable.observe(owner) { CalendarViewLambda(this, 0).invoke(it) }
        // The position is one of the latest months, so the pager moves once the adapter holds them.
        viewModel.loading.observe(owner) { position ->
            adapter.submitList(viewModel.selectedYearMutable.value) { CalendarViewLambda(this, 1).invoke(position) }
        }
        // The shown month is kept as the position; paging onto the first or the last month loads
        // the year before (the position moves by its twelve months) or the year after.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Before the months load (no first and last year yet) nothing is kept.
                val first = viewModel.previousYearMutable.value ?: return
                val last = viewModel.dismissDialog.value ?: return
                viewModel.loading.value = position
                val block = when (position) {
                    0 -> UpdateSelectedDay(viewModel, first - 1, null)
                    adapter.itemCount - 1 -> AppendDayPage(viewModel, last + 1, null)
                    else -> return
                }
                viewModel.viewModelScope.launch(Dispatchers.Main, block = block as suspend CoroutineScope.() -> Unit)
            }
        })
        if (viewModel.selectedYearMutable.value == null) {
            viewModel.viewModelScope.launch(Dispatchers.Main, block = LoadCalendarDays(viewModel, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
