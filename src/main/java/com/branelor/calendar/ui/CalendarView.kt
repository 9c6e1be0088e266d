package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.calendar.CalendarViewBinding
import app.calendar.ui.CalendarViewLambda
import app.calendar.ui.CalendarViewModel
import app.calendar.ui.LoadCalendarDays
import app.calendar.ui.MonthAdapter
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
        viewModel.loading.observe(owner) { CalendarViewLambda(this, 1).invoke(it) }
        if (viewModel.selectedYearMutable.value == null) {
            viewModel.viewModelScope.launch(Dispatchers.Main, block = LoadCalendarDays(viewModel, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
