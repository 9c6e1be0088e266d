package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.session.AuthRepository
import app.settings.TimezoneLocaleLoader
import app.core.coroutines.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.documents.continuations.FormsMapper
import app.settings.TimezoneListCollector2

@HiltViewModel
class TimezoneListViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val mapper: FormsMapper
) :
    BaseViewModel() {

    /**
     * Starts empty, so collectors get an empty list until the load emits.
     */
    val _timezones = MutableStateFlow(listOf<Timezone>())

    val timezones: StateFlow<List<Timezone>> = _timezones

    /**
     * Changing this list in place does not notify observers. They see a change only when a new
     * value is set.
     */
    val _selectedTimezone: MutableLiveData<MutableList<Timezone>> = MutableLiveData(mutableListOf())

    val selectedTimezone: LiveData<MutableList<Timezone>> = _selectedTimezone

    /**
     * Started once per view model instance and cancelled with viewModelScope, so the load is not
     * repeated when the view is recreated.
     */
    init {
        flow(TimezoneLocaleLoader(authRepository, null))
            .onEach(TimezoneListCollector2(this@TimezoneListViewModel, null))
            .launchIn(viewModelScope)
    }

}
