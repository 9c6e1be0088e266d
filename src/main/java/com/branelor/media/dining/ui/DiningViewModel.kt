package com.branelor.media.dining.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.continuations.repository.DiningMenuRepository
import app.core.status.Failure
import app.core.status.Success
import app.dining.model.DiningMenus
import app.dining.model.DiningMeta
import dining.DiningViewModelCollector
import diningmodels.DiningMenu
import diningmodels.NutritionDisclaimer
import dispatchers.DispatchersProvider
import filters.DiningListing
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

/**
 * The dining screen's state: the dining locations of the filter sheet ([diningItems]), the chosen
 * one ([selectedLocationId]), its menus page by page ([menus]), the menu shown in the details
 * ([selectedMenu]) and the nutrition disclaimer of the location ([disclaimer]).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DiningViewModel(
    val menuRepository: DiningMenuRepository,
    val dispatchers: DispatchersProvider,
    currentSectionUseCase: app.school.CurrentSectionUseCase,
) : ViewModel() {

    /** The dining section on screen; its items are the dining locations. */
    val currentSection = currentSectionUseCase().asLiveData()

    /** The dining locations the filter sheet offers (DiningListing items). */
    val diningItems = MutableStateFlow<List<Any?>>(emptyList())

    /** The location the user picked in the filter sheet; null when none is picked. */
    val selectedLocationId = MutableStateFlow<Long?>(null)

    /** The menu shown beside the list (the first one once a page is loaded). */
    val selectedMenu = MutableStateFlow<DiningMenu?>(null)

    /** The location whose menus are listed; set by [fetchMenus]. */
    private val menusLocationId = MutableStateFlow<Long?>(null)

    /** The paged menus of the location [fetchMenus] last chose. */
    val menus: Flow<PagingData<DiningMenu>> = menusLocationId
        .flatMapLatest { id ->
            if (id == null) {
                emptyFlow()
            } else {
                Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
                    MenusPagingSource(id)
                }.flow
            }
        }
        .flowOn(dispatchers.io)
        .cachedIn(viewModelScope)

    /** Reads the nutrition disclaimer of the listed location from the menus' meta block. */
    val infoRepository = DisclaimerRepository()

    /** The nutrition disclaimer, emitted once it is fetched with success. */
    val disclaimer: LiveData<Any?> = liveData(block = DiningViewModelCollector(this))

    /**
     * Lists the menus of [locationId]; with null, of the picked location, else of the first
     * location the filter offers.
     */
    fun fetchMenus(locationId: Long?) {
        val id = locationId
            ?: selectedLocationId.value
            ?: diningItems.value.filterIsInstance<DiningListing>().firstOrNull()?.id
        selectedMenu.value = null
        menusLocationId.value = id
    }

    inner class DisclaimerRepository {
        /** Success(NutritionDisclaimer) of the listed location, or the repository's failure. */
        suspend fun fetch(): Any {
            val id = menusLocationId.filterNotNull().first()
            val result = menuRepository.fetchDiningMeta(id)
            if (result !is Success<*>) {
                return result
            }
            val meta = result.value as DiningMeta
            return app.flags3.Success(NutritionDisclaimer(meta.disclaimerLinkText, meta.disclaimerText))
        }
    }

    /** Pages of a location's menus; pages are 1-based and end at the server's page count. */
    inner class MenusPagingSource(val locationId: Long) : PagingSource<Int, DiningMenu>() {

        override fun getRefreshKey(state: PagingState<Int, DiningMenu>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiningMenu> {
            val page = params.key ?: 1
            val result = menuRepository.fetchDiningMenus(locationId, null, page, PAGE_SIZE)
            if (result !is Success<*>) {
                val reason = (result as? Failure)?.error
                return LoadResult.Error(IllegalStateException("Dining menus not loaded: $reason"))
            }
            val data = result.value as DiningMenus
            val items = data.diningMenuItems.map {
                DiningMenu(
                    it.id, it.name, it.breakfastItems, it.lunchItems, it.dinnerItems,
                    it.date, it.dayOfWeek, it.month, it.day
                )
            }
            return LoadResult.Page(
                data = items,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (page < data.totalPages) page + 1 else null
            )
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
