/*
 * Keeps the time zone list and the user's selection for the time zone screen. On creation it
 * builds a flow whose values come from LogoutCollector over the auth repository and hands each
 * value to collectTimezones, running this chain in viewModelScope. refreshTimezones starts the
 * same chain again. Both lists are exposed read-only and also through mutable aliases.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.session.AuthRepository
import app.auth.session.LogoutCollector
import app.settings.TimezoneUiModel as Timezone
import app.settings.collectTimezones
import app.core.coroutines.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.documents.continuations.FormsMapper

@HiltViewModel
class TimezoneListViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val mapper: FormsMapper
) :
    BaseViewModel() {

    val _timezones = MutableStateFlow(listOf<Timezone>())

    val timezones: StateFlow<List<Timezone>> = _timezones

    /**
     * The value is a MutableList, and changing it in place does not notify observers; only setting
     * or posting a new value on the LiveData does.
     */
    val _selectedTimezone: MutableLiveData<MutableList<Timezone>> = MutableLiveData(mutableListOf())

    val selectedTimezone: LiveData<MutableList<Timezone>> = _selectedTimezone

    init {
        // launchIn returns at once; the flow body runs in viewModelScope and stops when the view
        // model is cleared.
        flow { LogoutCollector(authRepository).collect(this) }
            .onEach { collectTimezones(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Gives callers outside the class write access to the same flow that timezones reads.
     */
    val timezonesMutable: MutableStateFlow<List<Timezone>> get() = _timezones

    val selectedTimezoneMutable: MutableLiveData<MutableList<Timezone>> get() = _selectedTimezone

    /** Loads the time zones again (GET time_zones.json), after the user's zone was saved. */
    fun refreshTimezones() {
        // Starts a new collection alongside the one from init. Neither cancels the other, and both
        // end when viewModelScope is cleared.
        flow { LogoutCollector(authRepository).collect(this) }
            .onEach { collectTimezones(it) }
            .launchIn(viewModelScope)
    }

}
