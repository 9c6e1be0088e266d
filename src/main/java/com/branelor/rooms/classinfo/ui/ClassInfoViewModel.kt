package com.branelor.rooms.classinfo.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.core.coroutines.BaseViewModel

import app.rooms.classes.RoomsClassesViewModel

import classinfo.ClassInfoFlowCollector

import com.branelor.rooms.classinfo.provider.repository.remote.api.models.TeacherResponseDTO

import currentclass.CurrentClassUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import app.flags.OneShotValue

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import mapper.ClassInfoMapper

import model.SelectedClass

import app.rooms.wards.WardRepository

import usecase.ClassInfoUseCase
import usecase.TeachersListUseCase

@HiltViewModel
class ClassInfoViewModel @Inject constructor(
    currentClassUseCase: CurrentClassUseCase,
    private val classInfoUseCase: ClassInfoUseCase,
    private val teachersListUseCase: TeachersListUseCase,
    private val mapper: ClassInfoMapper,
    private val dispatcher: CoroutineDispatcher,
    classesRepository: RoomsClassesViewModel,
    roomsInfoRepository: WardRepository
) : BaseViewModel() {

    /**
     * Eagerly collects from ViewModel creation without subscribers; holds an empty SelectedClass
     * until the first selection arrives.
     */
    private val _currentClass =
        currentClassUseCase().selectedClass.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            OneShotValue(SelectedClass())
        )

    private val _title = MutableLiveData("")
    val title: LiveData<String> = _title
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading
    /**
     * No initial value, so observers get nothing until the first refresh is posted.
     */
    private val _refresh = MutableLiveData<Unit>()

    val refresh: LiveData<Unit> = _refresh

    /**
     * Starts empty so the first observer callback submits an empty list rather than nothing.
     */
    private val _teachers = MutableLiveData<List<TeacherResponseDTO>>(emptyList())
    val teachers: LiveData<List<TeacherResponseDTO>> = _teachers

    /**
     * combine waits until all three sources have emitted once; until then collectors receive the
     * placeholder string, not a Triple, and must handle both.
     */
    val roomsState =
        combine(
            roomsInfoRepository.roomsInfo,
            roomsInfoRepository.selectedWard,
            classesRepository.selectedClassHolder
        ) { roomsInfo, selectedWard, selected ->
            Triple(roomsInfo, selectedWard, selected)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    init {
        // Launched in viewModelScope, so whatever it starts is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            ClassInfoFlowCollector(this@ClassInfoViewModel)
        }
    }
}
