/*
 * Holds the paged forms list, pending and completed counts, and a title built from the rooms
 * repository. The Pager is built once and cached in viewModelScope, so new collectors reuse loaded
 * pages. Each invalidation calls dataSourceFactory.create(), so a filter set on the factory takes
 * effect on the next load.
 */
package com.branelor.forms.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.core.coroutines.BaseViewModel
import formsdata.RoomsFormsDataSourceFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import roomsinfo.RoomsInfoRepository

class RoomsFormsViewModel @Inject constructor(
    formsDataSourceFactory: RoomsFormsDataSourceFactory,
    roomsInfoRepository: RoomsInfoRepository
) : BaseViewModel() {
    private var pageIndex: Int = 0

    val dataSourceFactory = formsDataSourceFactory

    /** How many of the loaded forms are pending and completed (FormCountsUpdater sets them). */
    val pendingCount = kotlinx.coroutines.flow.MutableStateFlow(0)
    val completedCount = kotlinx.coroutines.flow.MutableStateFlow(0)

    val formsPagingFlow =
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)) {
            dataSourceFactory.create()
        }.flow.cachedIn(viewModelScope)

    private val _searchQuery = MutableLiveData(0)
    val searchQuery = _searchQuery

    /**
     * Eagerly starts at creation and runs until viewModelScope is cancelled; combine waits for
     * both repository flows before its first value.
     */
    val formsFlow: StateFlow<String> =
        combine(
            roomsInfoRepository.roomsInfo,
            roomsInfoRepository.selectedWard,
            transform = ::CurrentRoomsScreen,
        ).stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = "")
}
