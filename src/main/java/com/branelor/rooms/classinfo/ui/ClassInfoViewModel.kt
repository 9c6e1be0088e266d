/*
 * Holds the class info screen's state. The selected class becomes a StateFlow, and title, loading
 * and teacher LiveData are exposed both read-only and as MutableLiveData. Code that holds the view
 * model can therefore write them; ClassInfoFlowCollector, started in init, is given the view
 * model. Rooms info, selected ward and selected class are combined into the roomsText line.
 */
package com.branelor.rooms.classinfo.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.core.coroutines.BaseViewModel

import app.rooms.classes.RoomsClassesViewModel

import classinfo.ClassInfoFlowCollector

import classmodel.Teacher

import currentclass.CurrentClassUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import app.flags.OneShotValue

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import wardmodels.Ward
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import mapper.ClassInfoMapper

import app.rooms.classes.model.SelectedClass

import app.rooms.wards.WardRepository

import usecase.ClassInfoUseCase
import usecase.TeachersListUseCase

@HiltViewModel
class ClassInfoViewModel @Inject constructor(
    currentClassUseCase: CurrentClassUseCase,
    val classInfoUseCase: ClassInfoUseCase,
    val teachersListUseCase: TeachersListUseCase,
    val mapper: ClassInfoMapper,
    val dispatcher: CoroutineDispatcher,
    classesRepository: RoomsClassesViewModel,
    roomsInfoRepository: WardRepository
) : BaseViewModel() {

    /**
     * Eagerly starts collecting at once; until upstream emits, the value is an empty SelectedClass
     * wrapped in OneShotValue.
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
    val loading: LiveData<Boolean> = _isLoading
    /**
     * Has no initial value, so refresh observers get nothing until it is first set.
     */
    private val _refresh = MutableLiveData<Unit>()

    val refresh: LiveData<Unit> = _refresh

    private val _teachers = MutableLiveData<List<Teacher>>(emptyList())
    val teachers: LiveData<List<Teacher>> = _teachers

    /**
     * combine emits only after all three flows have emitted. Until then the value is "", so the
     * StateFlow mixes a String and a Triple.
     */
    val roomsState =
        combine(
            roomsInfoRepository.roomsInfo,
            roomsInfoRepository.selectedWard,
            classesRepository.getSelectedClass()
        ) { roomsInfo, selectedWard, selected ->
            Triple(roomsInfo, selectedWard, selected)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /** True while a load that the screen started is running. */
    val refreshState = MutableLiveData(false)

    /** True when the selected class has nothing to show. */
    val emptyState = MutableLiveData(false)

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so the collector is cancelled when the view model is
            // cleared.
            ClassInfoFlowCollector(this@ClassInfoViewModel).invoke()
        }
    }

    /** The selected class, as the class info loads follow it. */
    val currentClass get() = _currentClass

    /**
     * Returns the same object as title, so writes here reach title observers.
     */
    val titleState: MutableLiveData<String> get() = _title

    val isLoadingState: MutableLiveData<Boolean> get() = _isLoading

    val teachersState: MutableLiveData<List<Teacher>> get() = _teachers

    /** The progress bar shows while loading. */
    val headerVisible: LiveData<Boolean> get() = loading

    /** The class section shows unless the class is empty. */
    val sectionVisible: LiveData<Boolean> = emptyState.map { !it }

    /**
     * Same object as teachers.
     */
    val teacherList: LiveData<List<Teacher>> get() = teachers

    /** The class line: "ward name | class name" for a parent's ward, else the class name. */
    val roomsText = roomsState.map { state ->
        val (_, ward, selected) = state as? Triple<*, *, *> ?: return@map ""
        // Assumes the third value is a OneShotValue holding a SelectedClass; any other type throws
        // ClassCastException.
        val className = ((selected as OneShotValue<*>).value as SelectedClass).name
        // Trimming drops stray spaces. First "Ana", last "" gives "Ana | Math"; both empty gives
        // just "Math".
        val wardName = (ward as Ward).let { "${it.firstName} ${it.lastName}".trim() }
        if (wardName.isNotEmpty()) "$wardName | $className" else className
    }
}
