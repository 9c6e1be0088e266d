/*
 * Holds the events screen's state for the fragment: the current school and section, a paged event
 * list, and the selection, dates, error, emptiness and refresh signals. Day choices are stored on
 * the shared eventsDataSourceFactory before its current source is invalidated, so the next source
 * the Pager creates reads them. refresh() does not reload anything itself; it only publishes a
 * flag that the fragment turns into adapter.refresh().
 */
package com.branelor.media.events.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.calendar.ui.CalendarViewModel
import app.flags.OneShotValue
import datasource.EventsDataSourceFactory
import calendar.events.CalendarEventsLoader
import dispatchers.DispatchersProvider as CoroutineProvider
import app.events.model.EventUi as EventItem
import app.coroutines.retry.EventsPagingSource
import kotlinx.coroutines.flow.Flow
import app.events.EventStateMapper
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase

class EventsViewModel(
    val eventsDataSourceFactory: EventsDataSourceFactory,
    getDatesWithEventsUseCase: CalendarEventsLoader,
    dispatchersProvider: CoroutineProvider,
    private val mapper: EventStateMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionUseCase: CurrentSectionUseCase
) : CalendarViewModel(getDatesWithEventsUseCase, dispatchersProvider) {

    /**
     * asLiveData collects each use case's flow only while the LiveData has active observers.
     */
    val currentSchoolState = currentSchoolUseCase().asLiveData()
    val currentSectionState = currentSectionUseCase().asLiveData()

    private val selectedEventMutable = MutableLiveData<EventItem?>()
    /**
     * Same object as selectedEventMutable, typed mutable so callers can also set it.
     */
    val selectedEvent: MutableLiveData<EventItem?> = selectedEventMutable

    val eventsList = MutableLiveData<List<EventItem>>()

    private val refreshStateMutable =
        MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    val refreshState: MutableLiveData<Pair<Boolean, Boolean>> = refreshStateMutable

    val datesMutable = MutableLiveData<List<String>>()
    val dates: MutableLiveData<List<String>> = datesMutable

    val errorMutable = MutableLiveData<Any?>()
    val error: MutableLiveData<Any?> = errorMutable

    private val emptyStateMutable = MutableLiveData<Boolean>()

    private val loadingMutable = MutableLiveData<Boolean>()

    /** The section whose events a form handed over, once per hand-over (set by the events screen's form result). */
    val sectionHandover = MutableLiveData<OneShotValue<Long?>>()
    val loading2: MutableLiveData<Boolean> = loadingMutable

    /**
     * Pages of 20 with a first load of 20, and no placeholders; cachedIn keeps loaded pages in
     * viewModelScope so a recreated view collects them again without refetching.
     */
    val pagingData: Flow<PagingData<EventItem>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20,
            jumpThreshold = 50
        ),
        pagingSourceFactory = {
            eventsDataSourceFactory.create()
        }
    ).flow.cachedIn(viewModelScope)

    val emptyState: LiveData<Boolean> = emptyStateMutable

    override fun refresh() {
        refreshStateMutable.value = Pair(false, true)
    }

    /**
     * The selected event as a list of zero or one item; null selection gives an empty list.
     */
    override fun getDisplayedDays(): LiveData<List<EventItem>> = selectedEvent.map { listOfNotNull(it) }

    /** The calendar picked in the filter sheet: its events are listed and mark the days. */
    override val chosenCalendars get() = listOfNotNull(eventsDataSourceFactory.typeId?.let { app.filters.FilterItem(it) })

    /**
     * The date is stored only when it changes, yet the source is invalidated every time, so
     * reselecting the same day still reloads; with no sourceLiveData nothing reloads.
     */
    override fun selectDay(selectedDate: String) {
        if (selectedDate
            != eventsDataSourceFactory.date
        ) {
            eventsDataSourceFactory.date = (selectedDate)

        }
        eventsDataSourceFactory.sourceLiveData?.invalidate()
    }

    fun selectEvent(id: Long?) {
        // With no matching id, or before eventsList has a value, the selection becomes null; if
        // ids repeat, the first match wins.
        selectedEventMutable.value = eventsList.value?.firstOrNull { it.id == id }
    }
}
