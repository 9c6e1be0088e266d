package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.calendar.CalendarViewBinding
import app.calendar.ui.CalendarViewModel
import app.calendar.ui.MonthAdapter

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

    /** Attaches the calendar to its view model: the month pages and the buttons' actions. */
    fun attach(viewModel: CalendarViewModel) {
        adapter = MonthAdapter(viewModel)
        binding.pager.adapter = adapter
        binding.listener = viewModel
        binding.invalidateAll()
    }
}
