/*
 * Holds the state of the athletics screen: a paged flow of events built from a data source
 * factory, plus LiveData for filters, the selected date, filtered events and a refresh signal.
 * Choosing a day or filters copies the selection into the factory's filterIds and selectedDate and
 * invalidates its current data source, so the Pager asks the factory for a new one with those
 * values. Rows the fragment reports through updateLoadedEvents land in fontFamily, which
 * applyFilters filters and allEvents exposes.
 */
package com.branelor.media.athletics.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.calendar.ui.CalendarViewModel
import calendar.events.CalendarEventsLoader as GetDatesWithEventsUseCase
import datasource.AthleticsDataSourceFactory
import dispatchers.DispatchersProvider
import app.athletics.model.AthleticScore as AthleticsEvent
import filterdata.IdName
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import mapping.AthleticsItemMapper
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase

class AthleticsViewModel @Inject constructor(
    private val athleticsDataSourceFactory: AthleticsDataSourceFactory,
    getDatesWithEventsUseCase: GetDatesWithEventsUseCase,
    defaultDispatchersProvider: DispatchersProvider,
    private val mapper: AthleticsItemMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase
) : CalendarViewModel(getDatesWithEventsUseCase, defaultDispatchersProvider) {
    private val _filters = MutableLiveData<List<IdName>>()
    val filters = _filters

    private val _events = MutableLiveData<List<AthleticsEvent>>()
    val events = _events

    private val _selectedDate = MutableLiveData<String>()
    val selectedDate2 = _selectedDate

    private val _filteredEvents = MutableLiveData<List<AthleticsEvent>>()
    val filteredEvents = _filteredEvents

    private val fontFamily = MutableLiveData<List<AthleticsEvent>>()

    /**
     * Starts as (false, false); setValue dispatches even when the same pair is set again, so each
     * refresh call notifies observers.
     */
    private val _isRefreshing =
        MutableLiveData(Pair(first = false, second = false))
    val isRefreshing = _isRefreshing

    private val athleticsEventsPaginationDataFlow = createPagingSource()

    private fun createPagingSource():
            Flow<PagingData<AthleticsEvent>> {
        // Pages of 20 with no placeholders, so a snapshot holds only rows that were actually
        // loaded.
        val config = PagingConfig(
            20, enablePlaceholders = false, initialLoadSize = 20
        )
        // The factory lambda runs again after each invalidate(), so a new source picks up the
        // current filterIds and selectedDate.
        val pager = Pager(config) { athleticsDataSourceFactory.create() }
        val pagingData = pager.flow

        // cachedIn keeps the loaded pages in viewModelScope, so a collector on a recreated view
        // gets them without a reload.
        return pagingData.cachedIn(viewModelScope)
    }

    /** The paged scores and schedules of the selected day, for the screen's list. */
    val pagingData: Flow<PagingData<AthleticsEvent>>
        get() = athleticsEventsPaginationDataFlow

    /** The rows loaded so far are the events the team filter offers. */
    fun updateLoadedEvents(items: List<AthleticsEvent>) {
        // setValue must be called on the main thread.
        fontFamily.value = items
    }

    /**
     * Starts empty; selectDay and changeFilteredItems copy it into the factory.
     */
    var selectedFilterIds: ArrayList<Long> = arrayListOf()

    /**
     * asLiveData collects the use case's flow only while the LiveData has active observers.
     */
    val currentSection = currentSectionUseCase.invoke().asLiveData()

    val currentSchool = currentSchoolUseCase.invoke().asLiveData()

    override fun refresh() {
        _isRefreshing.setValue(Pair(first = false, second = true))
    }

    override fun getDisplayedDays(): LiveData<List<AthleticsEvent>> {
        return filteredEvents
    }

    override fun selectDay(selectedDate: String) {
        athleticsDataSourceFactory.apply {
            filterIds.clear()
            filterIds.addAll(selectedFilterIds)
            // Only the assignment depends on this check; invalidate below runs anyway, so picking
            // the same date still reloads.
            if (selectedDate != this.selectedDate) {
                this.selectedDate = selectedDate
            }
            // If no data source exists yet, nothing is invalidated.
            dataSource?.invalidate()
        }
    }

    fun applyFilters(newSelectedFilters: List<IdName>) {
        // Keeps the loaded events whose filterId matches any chosen id: events with ids 1, 2 and 1
        // and the filter 1 leave two events, and an empty filter list or no loaded rows gives an
        // empty list.
        val newSelectedEvents = fontFamily.value?.filter { event ->
            newSelectedFilters.any { filter -> event.filterId == filter.id }
        }.orEmpty()

        // postValue may be called from any thread; the value arrives later on the main thread, and
        // only the last of several quick posts is delivered.
        _filteredEvents.postValue(newSelectedEvents)
    }

    /** Every loaded event, each standing for its sport in the filter dialog. */
    val allEvents: LiveData<List<AthleticsEvent>>
        get() = fontFamily

    /** Maps the events to and from the filter dialog's entries. */
    val eventMapper = AthleticsFilterMapper()

    /**
     * The sports picked in the filter dialog become the selection: their filter ids go to the data
     * source, which reloads.
     */
    fun changeFilteredItems(items: List<AthleticsEvent>) {
        // distinct drops repeated ids: items with filter ids 3, 3 and 5 give [3, 5].
        selectedFilterIds = ArrayList(items.map { it.filterId }.distinct())
        _filteredEvents.value = items
        athleticsDataSourceFactory.apply {
            filterIds.clear()
            filterIds.addAll(selectedFilterIds)
            dataSource?.invalidate()
        }
    }
}
