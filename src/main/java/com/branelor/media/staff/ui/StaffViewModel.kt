package com.branelor.media.staff.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w0_2
import com.bumptech.glide.c_2
import app.core.coroutines.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.staff.StaffPagingSourceFactory
import app.support.h_2
import app.login.session.e5_2
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapper.ClassInfoMapper
import model.IdName
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase

@HiltViewModel
class StaffViewModel @Inject constructor(
    private val staffDataSourceFactory: StaffPagingSourceFactory,
    private val mapper: ClassInfoMapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase
) : BaseViewModel() {

    val resultsLiveData = w0_2<Any?>()

    private val mutableStaffState = MutableStateFlow<IdName?>(null)
    val staffState = mutableStaffState

    val currentSchool = currentSchoolUseCase.invoke().asLiveData()
    val currentSection = currentSectionUseCase.invoke().asLiveData()

    /**
     * Built once per view model and tied to viewModelScope. Paging sources come from the factory,
     * so they use its current groupId.
     */
    val staffPagingFlow = c_2.l(
        h_2(e5_2(20, 0, false, 20, 0, 50)) {
            staffDataSourceFactory.create()
        }.B,
        viewModelScope
    )

    fun onSchoolSelected(group: IdName?) {
        // The state update runs in a coroutine, so staffState may change after groupId below is
        // already set.
        viewModelScope.launch {
            mutableStaffState.emit(group)
        }
        val groupId = group?.id
        // A null group clears the group filter. The id is written only when it differs.
        if (groupId != staffDataSourceFactory.groupId) {
            staffDataSourceFactory.groupId = groupId
        }
        // Reload the staff list for the current selection
        staffDataSourceFactory.pagingSource?.c()
    }
}
