package com.branelor.media.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.login.session.MultiCaseLambda
import app.core.coroutines.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import homedata.HomeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import notifications.SchoolsUseCase
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase
import feed.FeedRepository as SchoolAppRepository
import app.flags.EncryptedSettings

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val homeFeedRepository: HomeRepository,
    private val branelorSchoolAppRepository: SchoolAppRepository,
    currentSchoolUseCase: CurrentSchoolUseCase,
    val currentSectionUseCase: CurrentSectionUseCase,
    val getNotificationGroupsUseCase: SchoolsUseCase,
    private val sharedPreferencesManager: EncryptedSettings
) : BaseViewModel() {

    /**
     * asLiveData collects the upstream flow only while this LiveData has active observers.
     */
    val currentSchool = currentSchoolUseCase().asLiveData()

    /** Set again by the pull to refresh: the current school's dashboard loads once more. */
    val reload = MutableLiveData(Unit)

    /** The current school's dashboard from the server (loading, then its result), loaded again for each school and each reload. */
    @Suppress("UNCHECKED_CAST")
    val homeSections = currentSchool.switchMap { school -> reload.switchMap { MultiCaseLambda(29, this).invoke(school) as LiveData<Any?> } }

    private val mutableLoading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> = mutableLoading

    private val mutableError = MutableLiveData<Event<Any>>()
    val error: LiveData<Event<Any>> = mutableError

    private val mutableEmptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = mutableEmptyState

    val mutableSelectedSection = MutableLiveData<Section?>()

    private val mutableSharedFeed = MutableLiveData<SharedDashboard>()
    val sharedFeed: LiveData<SharedDashboard> = mutableSharedFeed

    /**
     * A null section or a null name becomes an empty title, never null.
     */
    val sectionTitle = mutableSelectedSection.map { it?.name.orEmpty() }

    var clickNotNowCount: Int

    val mutablePermissionDenyCount = MutableLiveData<Int>()
    val permissionDenyCount: LiveData<Int> = mutablePermissionDenyCount

    /**
     * Both counters default to 0 when their key is missing from the encrypted preferences.
     */
    private val mutableActions = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /** One-off actions of the home screen (e.g. [app.homefeed.OpenNewsArticle]) for its fragment. */
    val actions: SharedFlow<Any> = mutableActions

    /** The encrypted settings the home prompts read and write. */
    val preferences: EncryptedSettings
        get() = sharedPreferencesManager

    /** The same settings, under the name the permission callbacks use. */
    val preferencesManager: EncryptedSettings
        get() = sharedPreferencesManager

    /** The home sections' repository, as the section loader reads it. */
    val homeRepository: HomeRepository
        get() = homeFeedRepository

    fun sendAction(action: Any) {
        mutableActions.tryEmit(action)
    }

    init {

        // The saved value is set once at creation, so observers see a value as soon as they
        // subscribe.
        mutablePermissionDenyCount.value = sharedPreferencesManager.encryptedPrefs.getInt("permission_deny_count", 0)

        clickNotNowCount =sharedPreferencesManager.encryptedPrefs.getInt("click_not_now_count", 0)

        // The selected section follows the current section (its name is the screen's section title).
        viewModelScope.launch { currentSectionUseCase().collect { mutableSelectedSection.value = it?.let { section -> Section(section.id, section.name) } } }
    }
}
