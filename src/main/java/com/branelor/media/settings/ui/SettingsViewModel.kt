package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.auth.session.AuthRepository
import app.core.coroutines.BaseFlowViewModel
import classes.ClassesRepository
import coroutines.DispatcherProvider
import device.GetNotificationDeviceUseCase
import extensions.asResultFlow
import flowmapping.MappedFlow
import flowops.TransformedFlow
import groups.GetNotificationGroupsUseCase
import items.IdName
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import locale.GetCurrentLocaleUseCase
import locale.GetSupportedLocalesUseCase
import app.documents.continuations.FormsMapper
import preferences.SharedPreferencesManager
import rooms.RoomsInfoRepository
import app.school.CurrentSchoolUseCase
import school.DefaultSchoolIdUseCase
import school.SchoolsUseCase
import schooldata.SettingsSchool
import schools.SchoolMapper
import app.settings.LanguageUpdateRequest
import settings.SettingsActionHandler
import settings.SettingsInitLoader
import settings.SettingsLiveDataMapper
import settings.SettingsStartupLoader
import settings.SettingsUiState
import settings.TimezoneStateProducer
import subscriptions.GetSubscriptionsUseCase

class SettingsViewModel @Inject constructor(
    val authAppRepository: AuthRepository,
    val roomsInfoRepository: RoomsInfoRepository,
    val classesRepository: ClassesRepository,
    val mapper: FormsMapper,
    val schoolMapper: SchoolMapper,
    val sharedPreferencesManager: SharedPreferencesManager,
    val dispatchers: DispatcherProvider,
    currentSchoolUseCase: CurrentSchoolUseCase,
    getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    getNotificationDeviceUseCase: GetNotificationDeviceUseCase,
    val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    val schoolsUseCase: SchoolsUseCase,
    val defaultSchoolIdUseCase: DefaultSchoolIdUseCase,
    val getSupportedLocales: GetSupportedLocalesUseCase,
    val getCurrentLocale: GetCurrentLocaleUseCase,
) :
    BaseFlowViewModel<LanguageUpdateRequest, SettingsUiState>() {

    /**
     * Returns the loading state at once, while the loader runs on the IO dispatcher and fills in
     * the real state later.
     */
    override fun initState(): SettingsUiState {
        viewModelScope.launch(dispatchers.io, block = SettingsInitLoader(this, null))
        return SettingsUiState(true, null, null)
    }

    /**
     * Each call to schoolsUseCase() gives its own flow, so this and groupsState collect
     * separately.
     */
    val schoolsState = schoolsUseCase()
        .asResultFlow()
        .asLiveData()

    /**
     * The mutable flow is kept for writes inside the view model, and callers get the read-only
     * StateFlow view of it.
     */
    val _notificationsEnabled = MutableStateFlow(false)
    val notificationsEnabled: StateFlow<Boolean> = _notificationsEnabled

    val _localeChanged = MutableStateFlow(false)
    val localeChanged: StateFlow<Boolean> = _localeChanged

    val groupsState = MappedFlow(schoolsUseCase().asResultFlow(), 3)
        .asLiveData()

    val defaultSchoolState = defaultSchoolIdUseCase().asLiveData().map(
        SettingsLiveDataMapper(this, 0)
    )

    val subscriptionsState = TransformedFlow(8, getNotificationGroupsUseCase().asResultFlow(), this).asLiveData().switchMap(
        SettingsLiveDataMapper(this, 1)
    )

    val deviceState = MappedFlow(getNotificationDeviceUseCase().asResultFlow(), 4)
        .asLiveData()

    /**
     * flow is cold. asLiveData starts it when an observer becomes active and cancels it after its
     * default timeout once none remain, so the producer may run again.
     */
    val timezoneState = flow(TimezoneStateProducer(this, null))
        .asLiveData()

    val localeState = MappedFlow(currentSchoolUseCase(), 5)
        .asLiveData()

    /**
     * Runs after the property initializers above it, in declaration order.
     */
    init {
        viewModelScope.launch(block = SettingsStartupLoader(this, null))
    }

    suspend fun fetchCurrentLocale() = getCurrentLocale().code

    /**
     * Reads only the current value. Gives an empty array when the LiveData has no value yet.
     */
    fun toSchoolArray(schools: LiveData<List<SettingsSchool>>): Array<IdName> =
        schools.value?.map { settingsSchool ->
            schoolMapper.mapSchool(settingsSchool.name, settingsSchool.id)
        }?.toTypedArray() ?: emptyArray()

    /**
     * Each action gets its own coroutine, so a later action does not wait for an earlier one to
     * finish.
     */
    override fun processAction(action: LanguageUpdateRequest) {
        viewModelScope.launch(block = SettingsActionHandler(this, action, null))
    }
}
