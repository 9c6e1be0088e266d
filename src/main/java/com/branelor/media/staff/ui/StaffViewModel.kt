/*
 * Holds the staff screen's state: the paged staff list, the selected group and the current school
 * and section. The Pager asks StaffPagingSourceFactory for a new source whenever the current one
 * is invalidated, so onSchoolSelected and refresh reload the list by setting the factory's groupId
 * and then invalidating.
 */
package com.branelor.media.staff.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import androidx.paging.cachedIn
import app.core.coroutines.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.staff.StaffPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapper.ClassInfoMapper
import model.IdName
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase

@HiltViewModel
class StaffViewModel @Inject constructor(
    val staffDataSourceFactory: StaffPagingSourceFactory,
    val filterMapper: ClassInfoMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase
) : BaseViewModel() {

    /**
     * Untyped; the fragment reads it as a list and keeps only its FilterItem entries.
     */
    val resultsLiveData = MutableLiveData<Any?>()

    private val mutableStaffState = MutableStateFlow<IdName?>(null)
    val staffState = mutableStaffState

    val currentSchool = currentSchoolUseCase.invoke().asLiveData()
    val currentSection = currentSectionUseCase.invoke().asLiveData()

    /**
     * Pages and the first load both hold 20 items with no placeholders. cachedIn keeps the loaded
     * pages in viewModelScope, so a fragment that collects the flow again gets them without a new
     * fetch.
     */
    val staffPagingFlow = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)) {
            staffDataSourceFactory.create()
        }.flow.cachedIn(
        viewModelScope
    )

    fun onSchoolSelected(group: IdName?) {
        viewModelScope.launch {
            // The emit runs in a launched coroutine, so staffState may update after the invalidate
            // below has already started the reload.
            mutableStaffState.emit(group)
        }
        val groupId = group?.id
        // groupId is written only when it differs, but the source is invalidated either way, so
        // picking the same group again still reloads.
        if (groupId != staffDataSourceFactory.groupId) {
            staffDataSourceFactory.groupId = groupId
        }
        // Reload the staff list for the current selection
        staffDataSourceFactory.pagingSource?.invalidate()
    }

    /** Reloads the staff list from the first page ([groupId] is not read: the group stays as chosen). */
    fun refresh(groupId: Long?) {
        // Does nothing until a paging source exists.
        staffDataSourceFactory.pagingSource?.invalidate()
    }
}
