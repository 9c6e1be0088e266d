package app.calendar.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.coroutines.BaseViewModel
import app.filters.FilterItem
import dispatchers.DispatchersProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import calendar.events.CalendarEventsLoader
import calendar.events.EventsSource
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

abstract class CalendarViewModel(
    getDatesWithEventsUseCase: CalendarEventsLoader,
    val defaultDispatchersProvider: DispatchersProvider
) : BaseViewModel() {
    companion object {
        /**
         * Locale.US keeps the digits ASCII, so these strings split and compare the same on every
         * device.
         */
        private val MONTH_FORMAT = SimpleDateFormat("yyyy-MM", Locale.US)
        private val DAY_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        /**
         * Builds the twelve months of the year as grid cells and moves the view model's calendar,
         * which ends on January 1 of the following year.
         */
        @JvmStatic
        fun buildYearMonths(viewModel: CalendarViewModel, year: Int): ArrayList<CalendarMonth> {
            // The load is dispatched to Main and runs later, so it never blocks building the
            // months.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                //  Pre-fetch all months for the loaded year by passing all months
                MonthEventsLoader(viewModel, (0..11).toList(), year).load()
            }

            val calendar: Calendar = viewModel.calendar
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, Calendar.JANUARY)
            // Starting on day 1 makes the first cell of each month its first day.
            calendar[Calendar.DAY_OF_MONTH] = 1

            val yearMonths = ArrayList<CalendarMonth>()
            while (calendar[Calendar.YEAR] == year) {
                val month = calendar[Calendar.MONTH]
                val days = ArrayList<CalendarDay>()

                // Empty cells before the first day of the month
                val weekDayOffset = calendar[Calendar.DAY_OF_WEEK] - calendar.firstDayOfWeek
                if (weekDayOffset > 0) {
                    days.addAll(MutableList(weekDayOffset) { CalendarDay("", "") })
                }

                val yearMonth = MONTH_FORMAT.format(calendar.time)
                val title = calendar.getDisplayName(
                    Calendar.MONTH,
                    Calendar.LONG,
                    Locale.getDefault()
                ) ?: ""
                val titleFull = "$title $year"

                // Adding one day rolls into the next month and ends this loop; after December the
                // year changes and ends the outer loop.
                while (calendar[Calendar.MONTH] == month) {
                    val yearMonthDay = DAY_FORMAT.format(calendar.time)
                    val day = calendar[Calendar.DAY_OF_MONTH].toString()
                    days.add(CalendarDay(yearMonthDay, day))
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }
                yearMonths.add(CalendarMonth(yearMonth, titleFull, days))
            }
            return yearMonths
        }
    }
    val datesWithEventsUseCase: EventsSource = getDatesWithEventsUseCase
    @JvmField
    val calendar: Calendar = Calendar.getInstance()

    /** The month pages of the loaded years (three at first; more are added while paging). */
    @JvmField
    val selectedYearMutable = MutableLiveData<List<CalendarMonth>>()

    /** The first and the last year whose months are loaded. */
    @JvmField
    val previousYearMutable = MutableLiveData<Int>()
    @JvmField
    val dismissDialog = MutableLiveData<Int>()

    /** The first month of the range whose events load; [dismissDialog] holds the last. */
    val startDay = MutableLiveData<Int>()

    /** The pager position of the shown month. */
    @JvmField
    val loading = MutableLiveData<Int>()
    /**
     * The selected day starts as today.
     */
    val calendarDay = MutableLiveData(DAY_FORMAT.format(calendar.time))

    private val _calendarTitle = MutableLiveData("")
    val calendarTitle: LiveData<String> = _calendarTitle

    private val _countToCalendarYear = MutableLiveData<Int>()
    val countToCalendarYear: LiveData<Int> = _countToCalendarYear

    private val _countFromCalendarYear = MutableLiveData<Int>()
    val countFromCalendarYear: LiveData<Int> = _countFromCalendarYear

    val navigateToMonth = MutableLiveData<Int>()
    private val _navigateToDay = MutableLiveData<String>()
    val navigateToDay: LiveData<String> = _navigateToDay

    abstract fun getDisplayedDays(): LiveData<out List<Any>>
    val noEventsForSelectedDate = MutableLiveData<Boolean>()

    val eventsForSelectedDate = MutableLiveData<Boolean>()

    // Dates with events, keyed by year
    @JvmField
    val eventsByDate = MediatorLiveData<MutableMap<Int, List<CalendarDay>>>().apply {
        // LinkedHashMap keeps years in insertion order, and loading a year again keeps its place.
        value = LinkedHashMap()
    }

    abstract fun refresh()
    abstract fun selectDay(text: String)

    /** The calendars whose events mark the days (none: every calendar of the section). */
    open val chosenCalendars: List<FilterItem> get() = emptyList()

    /** Asks again for the marked days of every loaded year, as the chosen calendars changed. */
    fun reloadMarkedDays() {
        for (year in (previousYearMutable.value ?: return)..(dismissDialog.value ?: return)) viewModelScope.launch { MonthEventsLoader(this@CalendarViewModel, emptyList(), year).load() }
    }
    override fun updateEvents() {
        eventsByDate.removeSource(getDisplayedDays())
    }

    // All dates with events of every loaded year in one list
    val asLiveDataEventsFlow: LiveData<List<CalendarDay>> = liveData(Dispatchers.IO, 5000L) {
        EventsObserver(this@CalendarViewModel).observe(this)
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps the shown month in step with the selected day
            calendarDay.asFlow().collect { selectedDay ->
                selectedDay.split("-").getOrNull(1)?.toIntOrNull()?.let { month ->
                    navigateToMonth.postValue(month - 1)
                }
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            // Shows month and year of the selected day as the title
            calendarDay.asFlow().collect { selectedDay ->
                // No day (the empty selection of the previous button) parses to null: the title stays.
                val date = DAY_FORMAT.parse(selectedDay, java.text.ParsePosition(0)) ?: return@collect
                val selected = Calendar.getInstance().apply { time = date }
                val month = selected.getDisplayName(
                    Calendar.MONTH,
                    Calendar.LONG,
                    Locale.getDefault()
                ) ?: ""
                // This runs on Main, so the value can be set directly.
                _calendarTitle.value = "$month ${selected[Calendar.YEAR]}"
            }
        }
    }


    /** The selected day (yyyy-MM-dd, "" for none), under the names the calendar bindings use. */
    val selectedDate: LiveData<String>
        get() = calendarDay

    val selectedDateMutable: MutableLiveData<String>
        get() = calendarDay

    fun selectDate(date: String) = selectDay(date)

    /** The shown month's caption ("March 2024"). */
    val monthFormat: LiveData<String>
        get() = calendarTitle

    /** The month the grid shows (yyyy-MM); its days are drawn as the current month's. */
    val selectedMonth = MutableLiveData<String>()

    /** The days (yyyy-MM-dd) that have events, for the dots under the day numbers. */
    val eventsFlow: LiveData<List<String>> by lazy {
        asLiveDataEventsFlow.map { days -> days.map { it.yearMonthDay } }
    }

    /** The pager position kept for the "previous" button, and the event that re-sends it. */
    @JvmField
    val errorMessageMutable = MutableLiveData<Int>()
    val errorMessageEvent = MutableLiveData<Int>()
}
