/*
 * Exposes the current school and section as LiveData, plus a paged stream of notifications built
 * from the injected source factory.
 */
package com.branelor.media.notifications.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.core.coroutines.BaseViewModel
import datasource.NotificationsDataSourceFactory
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase

class NotificationsViewModel(
    notificationsDataSourceFactory: NotificationsDataSourceFactory,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase
) :
    BaseViewModel() {
    val dataSourceFactory = notificationsDataSourceFactory
    val currentSchool = currentSchoolUseCase().asLiveData()
    val currentSection = currentSectionUseCase().asLiveData()
    /**
     * Pages hold 20 items with no placeholders; cachedIn keeps loaded pages in viewModelScope, so
     * a view that collects again, for example after rotation, reuses them instead of reloading.
     */
    val notifications = Pager(
        PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20
        ), pagingSourceFactory = { dataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)
}
