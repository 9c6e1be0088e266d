/*
 * Holds the settings screen's data. Most sources are use-case flows turned into LiveData when the
 * view model is built, while the screen state (SettingsUiState) and language requests go through
 * BaseFlowViewModel's loadData and handleAction pair. Writes, such as the default school, the
 * followed schools and the timezone and locale loading, are launched in viewModelScope, mostly on
 * the io dispatcher, so they end when the view model is cleared. Several properties expose the
 * same state under a second name or as its mutable flow, which lets callers outside the class
 * write it directly.
 */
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
import schools.School as SettingsSchool
import schools.SchoolMapper
import app.settings.LanguageUpdateRequest
import app.settings.SchoolByIdMapper
import app.settings.SettingsGroupMapper
import app.settings.SettingsUiState
import selection.ChannelItem
import selection.GroupSelectionItem
import app.settings.channelSubscriptionSync
import app.settings.updateSettings
import androidx.lifecycle.MutableLiveData
import app.settings.collectSettingsFlow
import app.settings.collectSettingsResult
import app.settings.singleGroupEmitter
import app.settings.timezoneLocaleLoader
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
    BaseFlowViewModel<SettingsUiState, LanguageUpdateRequest>() {

    override fun loadData(): SettingsUiState {
        // The initial state is returned without waiting for this coroutine, so whatever
        // timezoneLocaleLoader produces arrives after the screen first renders.
        viewModelScope.launch(dispatchers.io) { timezoneLocaleLoader() }
        return SettingsUiState(true, null, null)
    }

    /**
     * asLiveData starts collecting when the LiveData gains an active observer and stops shortly
     * after the last one goes inactive.
     */
    val schoolsState: LiveData<List<SettingsSchool>> = schoolsUseCase()
        .asLiveData()

    /**
     * This is public, and notificationsEnabledMutable is a mutable alias of it, so anyone holding
     * the view model can change the value that observers of notificationsEnabled see.
     */
    val _notificationsEnabled = MutableStateFlow(false)
    @JvmField val notificationsEnabled: StateFlow<Boolean> = _notificationsEnabled

    val _localeChanged = MutableStateFlow(false)
    val localeChanged: StateFlow<Boolean> = _localeChanged

    val groupsState = MappedFlow(schoolsUseCase().asResultFlow(), 3)
        .asLiveData()

    /**
     * switchMap drops the previous school source each time the default id changes, so only the
     * school for the latest id reaches observers.
     */
    @JvmField val defaultSchoolState = defaultSchoolIdUseCase().asLiveData().switchMap(
        SchoolByIdMapper(this)
    )

    /**
     * The cast is unchecked because generics are erased. A value that is not a List fails here,
     * but wrong element types only fail when SettingsGroupMapper reads them.
     */
    val subscriptionsState = TransformedFlow(8, getNotificationGroupsUseCase().asResultFlow(), this).asLiveData().map(
        { groups -> SettingsGroupMapper(this)(groups as List<GroupSelectionItem>) }
    )

    val deviceState = MappedFlow(getNotificationDeviceUseCase().asResultFlow(), 4)
        .asLiveData()

    val timezoneState = flow { singleGroupEmitter(this) }
        .asLiveData()

    val localeState = MappedFlow(currentSchoolUseCase(), 5)
        .asLiveData()

    /** Whether this device is registered for push notifications on the server. */
    val notificationsActive = MutableStateFlow(false)

    init {
        // This runs for the view model's whole life and is cancelled together with viewModelScope
        // when the view model is cleared.
        viewModelScope.launch { collectSettingsResult() }
    }

    suspend fun fetchCurrentLocale() = getCurrentLocale().code

    /**
     * Reads only the LiveData's current value, so it returns an empty array before the first
     * emission. Two loaded schools give two IdName entries in list order, each built from the
     * school's name and id.
     */
    fun toSchoolArray(schools: LiveData<List<SettingsSchool>>): Array<IdName> =
        schools.value?.map { settingsSchool ->
            schoolMapper.mapSchool(settingsSchool.name, settingsSchool.id)
        }?.toTypedArray() ?: emptyArray()

    override fun handleAction(action: LanguageUpdateRequest) {
        // Each request gets its own coroutine, so two quick requests run concurrently with no
        // guaranteed order between them.
        viewModelScope.launch { collectSettingsFlow(action) }
    }

    /** The auth repository, under the name the settings binding reads. */
    @JvmField val authRepository: AuthRepository = authAppRepository

    val notificationsEnabledMutable: MutableStateFlow<Boolean> get() = _notificationsEnabled

    val localeChangedMutable: MutableStateFlow<Boolean> get() = _localeChanged

    val preferences: SharedPreferencesManager get() = sharedPreferencesManager

    /** The user's schools. */
    val schools: LiveData<List<SettingsSchool>> get() = schoolsState

    /** The schools whose notifications the user follows ("my organizations"), of the schools loaded. */
    val subscribedSchools: LiveData<List<SettingsSchool>>
        get() = schoolsState.map { schools -> schools.filter { it.isSubscribed } }

    val selectedOrganizationsState: LiveData<List<SettingsSchool>> get() = subscribedSchools

    /** A title for the organizations picker chosen by the server; empty means the default one. */
    val organizationsTitle = MutableStateFlow("")

    /** Makes the school the default one. */
    fun setDefaultSchool(id: Long) {
        // updateSettings(this, id) builds the coroutine body. This call returns at once, and the
        // save happens later on the io dispatcher.
        viewModelScope.launch(dispatchers.io, block = updateSettings(this, id))
    }

    /** Saves the school as the user's default school. */
    suspend fun updateSettingsUseCase(id: Long) {
        defaultSchoolIdUseCase.setDefaultSchoolId(id)
    }

    /** Follows exactly the chosen schools. */
    fun updateSchools(selected: List<IdName>) {
        // Only the ids are carried into ChannelItem and the names are dropped; an empty selection
        // passes an empty list on.
        viewModelScope.launch(dispatchers.io) { channelSubscriptionSync(selected.map { ChannelItem(it.id) }) }
    }

    /** The screen's state: loading, the current language and the languages offered. */
    val uiState: StateFlow<SettingsUiState> get() = state

    /**
     * The cast only succeeds when BaseFlowViewModel's stateFlow really is a MutableStateFlow;
     * otherwise reading this property throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    val mutableUiState: MutableStateFlow<SettingsUiState> get() = stateFlow as MutableStateFlow<SettingsUiState>
}
