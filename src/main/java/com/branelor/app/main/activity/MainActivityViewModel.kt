package com.branelor.app.main.activity

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.auth.session.AuthRepository
import app.badge.BadgeSubscriptionManager as BadgesNotifier
import app.click.HomeDestination
import app.click.MainSection
import app.click.ErrorList
import app.click.InitialDataLoader
import app.click.EmptyVisitorSet
import app.click.PushGroupItem
import app.core.status.Status
import items.IdName
import notificationsdomain.NotificationGroupDomain
import app.flags.AuthState
import app.flags.OneShotValue
import app.school.model.PageLoadState
import app.rooms.classes.model.ClassTab
import app.core.coroutines.BaseViewModel
import app.rooms.classes.RoomsClassesViewModel as ClassesRepository
import com.branelor.bralario.R
import androidx.databinding.ObservableBoolean as BooleanState
import app.flags.ErrorWithStringRes as ErrorMessage
import core.FlagManager
import preferences.SharedPreferencesManager
import app.flags.LocalizedSuccess as SuccessMessage
import core.UiState
import extensions.orZero
import app.notifications.model.NotificationGroup
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import mainactivity.MainBottomNavigationActions
import navigation.BottomNavigationAction
import notifications.CreateNotificationDeviceUseCase
import notifications.FailureReason
import notifications.GroupSubscriptionUseCase
import notifications.SubscriptionFailure
import app.flags3.Success
import app.rooms.wards.WardRepository as RoomsInfoRepository
import data.SchoolsUseCase
import screens.Screen
import sections.SectionsMapper
import app.mapper.BadgeMapper as SettingsMapper
import subscriptions.GetSubscriptionsUseCase
import app.school.CurrentSchoolUseCase
import app.school.CurrentSectionUseCase
import app.school.SchoolLoader as InitOrganizationUseCase

@OptIn(ExperimentalCoroutinesApi::class)
class MainActivityViewModel(
    val authRepository: AuthRepository,
    @JvmField val roomsInfoRepository: RoomsInfoRepository,
    @JvmField val classesRepository: ClassesRepository,
    val sharedPreferencesManager: SharedPreferencesManager,
    private val settingsMapper: SettingsMapper,
    badgesNotifier: BadgesNotifier,
    val flagManager: FlagManager,
    val initOrganizationUseCase: InitOrganizationUseCase,
    val schoolsUseCase: SchoolsUseCase,
    val getSubscriptions: GetSubscriptionsUseCase,
    val currentSchoolUseCase: CurrentSchoolUseCase,
    val currentSectionUseCase: CurrentSectionUseCase,
    private val getNotificationGroupsUseCase: notifications.SchoolsUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase,
    private val sectionsMapper: SectionsMapper,
    private val pushNotificationMapper: PushNotificationMapper
) : BaseViewModel() {

    var savedState: Bundle? = null

    var lastActiveTime: Long = 0L

    private val _isBottomNavigationVisible = MutableStateFlow(true)
    val isBottomNavigationVisible: StateFlow<Boolean> = _isBottomNavigationVisible

    private val _isToolbarVisible = MutableStateFlow(true)
    val isToolbarVisible: StateFlow<Boolean> = _isToolbarVisible

    private val _pendingDeepLink = MutableStateFlow<PushNotificationMapper.Content?>(null)

    /**
     * Navigation shows only while both the bottom bar and the toolbar are visible.
     */
    val showNavigation: LiveData<Boolean> =
        combine(isBottomNavigationVisible, isToolbarVisible) { bottomNavigationVisible, toolbarVisible ->
            bottomNavigationVisible && toolbarVisible
        }.asLiveData()

    /**
     * Reports false until the repository emits. Collection upstream stops as soon as the last
     * subscriber leaves.
     */
    val authState = authRepository.authState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        UiState(BooleanState(false))
    )

    val currentUser = authRepository.currentUser.asLiveData().distinctUntilChanged()

    private val _isLoading = MutableStateFlow(false)
    override val isLoading: StateFlow<Boolean> = _isLoading

    // Emits whenever the selected class or the current section changes
    private val headerUpdates = merge(
        classesRepository.selectedClass.map { sectionsMapper.toHeader(it.value) },
        currentSectionUseCase.observeCurrentSection().map { sectionsMapper.toHeader(it) }
    )

    /**
     * Eagerly keeps the title current without observers; it is null until the first header
     * arrives. Each stateIn collects headerUpdates on its own, and whichever source emitted last
     * wins.
     */
    val headerTitle = headerUpdates.mapLatest { it?.title }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val headerSubtitle = headerUpdates.mapLatest { it?.subtitle }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _showSchoolPicker = MutableLiveData<Boolean>()
    val showSchoolPicker: LiveData<Boolean> = _showSchoolPicker

    /**
     * No replay: an event emitted with no collector is dropped.
     */
    private val _scrollToTop = MutableSharedFlow<Unit>()
    val scrollToTop: SharedFlow<Unit> = _scrollToTop

    private val _subscriptions = MutableSharedFlow<Any?>()
    /**
     * Null results are dropped. With no replay, a result loaded while nothing collects is lost.
     */
    val subscriptions = _subscriptions.filterNotNull()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    private val _isConnected = MutableStateFlow(true)
    val isConnected = _isConnected.asLiveData().distinctUntilChanged()

    val closeDrawer = MutableLiveData<Boolean>()

    private val _shouldReload = MutableStateFlow(true)
    val shouldReload: StateFlow<Boolean> = _shouldReload

    var email = ""

    var password = ""

    private val _selectedDestination = MutableStateFlow<Int?>(null)
    val selectedDestination: StateFlow<Int?> = _selectedDestination

    private val _refreshEvents = MutableSharedFlow<Unit>()
    val refreshEvents: SharedFlow<Unit> = _refreshEvents.asSharedFlow()

    /**
     * Duplicates are removed both before mapping and after it, so equal mapped badges do not
     * re-notify.
     */
    val badges = badgesNotifier.badgeUpdates
        .map { settingsMapper.mapBadges(it) }
        .asLiveData()
        .distinctUntilChanged()

    /**
     * Unread messages plus notifications, e.g. 3 + 2 = 5; it reads 0 until both sources emit.
     */
    val totalBadgeCount = combine(
        classesRepository.unreadMessagesCount,
        badgesNotifier.notificationsCount
    ) { messagesCount, notificationsCount ->
        messagesCount + notificationsCount
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Reselecting the current tab scrolls to top; selecting a new tab triggers a refresh.
     */
    fun onBottomNavigationAction(action: BottomNavigationAction) {
        when (action) {
            MainBottomNavigationActions.reselected -> viewModelScope.launch { _scrollToTop.emit(Unit) }
            MainBottomNavigationActions.selected -> viewModelScope.launch { _refreshEvents.emit(Unit) }
            MainBottomNavigationActions.unselected -> Unit
        }
    }

    /**
     * Output follows the order of the schools list, not the input. Each school with groups gets a
     * header item, then its groups. Groups matching no school are dropped, and a failed school
     * lookup returns an empty list.
     */
    suspend fun groupBySchool(groups: List<NotificationGroup>): List<NotificationGroup> {
        val groupedItems = ArrayList<NotificationGroup>()
        val schoolsResult = schoolsUseCase.getSchools()
        if (schoolsResult !is Success<*>) {
            return groupedItems
        }
        for (school in schoolsResult.data as List<PageLoadState>) {
            val schoolGroups = groups.filter { it.schoolId == school.id }.takeIf { it.isNotEmpty() }
            if (schoolGroups != null) {
                // A header item for the school, followed by its groups
                groupedItems.add(NotificationGroup(school.id, school.name))
                groupedItems.addAll(schoolGroups)
            }
        }
        return groupedItems
    }

    fun refreshOrganization() {
        viewModelScope.launch { initOrganizationUseCase() }
    }

    /**
     * Whitespace-only values count as missing.
     */
    fun hasCredentials(): Boolean {
        return email.isNotBlank() && password.isNotBlank()
    }

    fun requestReload() {
        _shouldReload.value = true
    }

    fun loadSubscriptions() {
        viewModelScope.launch { _subscriptions.emit(getSubscriptions()) }
    }

    fun restoreScreen() {
        val currentScreen = classesRepository.currentScreen
        classesRepository.setScreen(currentScreen.takeIf { it != Screen.LOGIN } ?: Screen.LOGIN)
    }

    /**
     * Diffs current against selected groups. Current [A,B] and selected [B,C] give unsubscribe
     * [A], subscribe [C]. With subscribeAll, every selected group is sent again and nothing is
     * unsubscribed.
     */
    suspend fun updateSubscriptions(
        currentGroups: List<NotificationGroup>,
        selectedGroups: List<NotificationGroup>,
        subscribeAll: Boolean
    ): Any {
        var deviceNotFound = false
        val groupsToUnsubscribe =
            if (subscribeAll) emptyList() else currentGroups.filter { !selectedGroups.contains(it) }
        val groupsToSubscribe =
            if (subscribeAll) selectedGroups else selectedGroups.filter { !currentGroups.contains(it) }

        for (group in groupsToUnsubscribe) {
            // After a NOT_FOUND reply, the remaining calls are skipped. Only the subscriptions are
            // replayed after the device is registered again; skipped unsubscriptions are not.
            if (deviceNotFound) {
                continue
            }
            val result = groupSubscriptionUseCase.subscribe(group.id, false)
            if (result is SubscriptionFailure && result.reason == FailureReason.NOT_FOUND) {
                deviceNotFound = true
            }
        }
        for (group in groupsToSubscribe) {
            if (deviceNotFound) {
                continue
            }
            val result = groupSubscriptionUseCase.subscribe(group.id, true)
            if (result is SubscriptionFailure && result.reason == FailureReason.NOT_FOUND) {
                deviceNotFound = true
            }
        }

        // The notification device is unknown: register it again and retry the subscriptions
        if (deviceNotFound) {
            // If registration fails, nothing is retried and the caller gets the generic error.
            if (createNotificationDeviceUseCase.createDevice() !is Success<*>) {
                return ErrorMessage(R.string.something_went_wrong_try_again)
            }
            for (group in groupsToSubscribe) {
                // The first failure of any reason ends the retry. Groups subscribed before it stay
                // subscribed.
                if (groupSubscriptionUseCase.subscribe(group.id, true) is SubscriptionFailure) {
                    return ErrorMessage(R.string.something_went_wrong_try_again)
                }
            }
        }

        // orZero gives 0 when no group was subscribed, e.g. an unsubscribe-only change, so no
        // success text is set.
        return SuccessMessage(
            R.string.success_notifications_subscription.takeIf { groupsToSubscribe.isNotEmpty() }.orZero()
        )
    }

    // ---- The host screen's state and events, read by MainActivity and the app.click helpers ----

    /** The section the app opens on (see MainActivity.restoreStartDestination); null until chosen. */
    val selectedSection = MutableStateFlow<MainSection?>(null)

    /** The sign-in state that the first screen follows. */
    val isAuthenticated: StateFlow<UiState>
        get() = authState

    /** The login flag: opens the login screen and keeps where to go after signing in. */
    val flag = LoginFlag()

    /** Each request to show the login screen, with the class tab to reach after sign-in. */
    val openLoginEvent: LiveData<OneShotValue<ClassTab?>>
        get() = flag.openRequests

    val isMaterialsEnabled = MutableStateFlow(false)

    val drawerState = MutableLiveData<Boolean>()

    /** A screen's request to the shell; a drawer toggle becomes the wanted [drawerState]. */
    fun setNavigationEvent(event: com.branelor.classsectionmenu.ActivityNavigationEvent) {
        when (event) {
            is com.branelor.classsectionmenu.ActivityNavigationEvent.ToggleDrawer -> drawerState.value = event.open
        }
    }

    val mediaMenuEvents = MutableSharedFlow<Unit>()

    val velvoRioEvents = MutableSharedFlow<Unit>()

    val onboardingRequired = MutableLiveData<Boolean>()

    /** Whether the bottom navigation shows: [showNavigation] (hidden on the login screen). */
    val showMenuEvent: LiveData<Boolean>
        get() = showNavigation

    /** Destinations (navigation ids) the media and rooms sides ask the host to open. */
    val mediaNavigationEvents = MutableSharedFlow<Int>()

    val roomsNavigationEvents = MutableSharedFlow<Int>()

    val openDrawerEvent = MutableLiveData<Boolean>()

    val isMenuOpened = MutableStateFlow(false)

    /** Whether the school has the rooms side at all, and whether it is switched on. */
    val isRoomsAvailable: MutableLiveData<Boolean> get() = roomsVisible

    val isRoomsEnabled = MutableStateFlow(false)

    /** Whether the rooms/media switch of the header shows. */
    val tabSwitch = MutableStateFlow(TabSwitch.VISIBLE)

    fun setTabSwitch(state: TabSwitch) {
        tabSwitch.value = state
    }

    /** What a push notification left for the screens it opens (chatThreadId, announcementId). */
    var sessionSource: Bundle?
        get() = savedState
        set(value) {
            savedState = value
        }

    /** The organization id of the last push notification that opened the app. */
    var linkOrgId: Long = 0L

    /** The content and content type of the last push notification that opened the app. */
    var content: String = ""

    var type: String = ""

    /** Where the last selected ward and class are kept across sign-in: the encrypted settings, which the sign-in reads. */
    val sessionManager: SharedPreferencesManager
        get() = SharedPreferencesManager(sharedPreferencesManager.encryptedPrefs)

    // ---- Start-up, rooms view and banner state (the app.click helpers) ----

    /** Whether the rooms side (classes) is shown rather than the media side. */
    val isRoomsView = MutableLiveData<Boolean>()

    val preferences: SharedPreferencesManager
        get() = sharedPreferencesManager

    @JvmField val bannerVisible = MutableLiveData<Boolean>()

    fun hideBanner() {
        bannerVisible.value = false
    }

    val menuVisible = MutableLiveData<Boolean>()

    /** String resources of errors to show (start-up data, schools). */
    val errorEvent = MutableLiveData<Int>()

    val errorMessage = MutableLiveData<Int>()

    /** Set once the start-up data (subscriptions) has been applied. */
    val isLoaded = MutableLiveData<OneShotValue<Boolean>>()

    val classesVisible = MutableLiveData<Boolean>()

    val roomsVisible = MutableLiveData<Boolean>()

    /** Whether the media side, the rooms side, was asked for at start-up. */
    val startupRequested = MutableLiveData<Boolean>()

    val roomsRequested = MutableLiveData<Boolean>()

    val roomsSelected = MutableLiveData<Boolean>()

    val selectedRoomsState = MutableLiveData<Boolean>()

    val emptyRoomsState = MutableLiveData<Boolean>()

    /** The section and class a push notification asked for, until they are opened. */
    var pendingSectionName: String = ""

    var pendingClassName: String = ""

    /** The school a push notification points at (its id); null or 0 once handled. */
    var lastSyncTime: Long? = null

    /** The sections the app can start on, the first one being where it opens. */
    val startupEvents = MutableSharedFlow<MainSection>(replay = 1)

    /** The latest start-up section, readable at once (null until the first one arrives). */
    val authDestinations: StateFlow<MainSection?> =
        startupEvents.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Reloads the start-up data: the client subscriptions and the flags they carry. */
    suspend fun refreshMainSettings() = InitialDataLoader(this).load()

    /**
     * Once signed in: the start-up data's flags (the subscriptions' and the mobile settings') reach
     * the flag store the screens read, and the sides the client has are known, as
     * [refreshMainSettings] sets them, without its refresh of the media side.
     */
    suspend fun loadStartupFlags() {
        val data = (getSubscriptions.execute() as? Success<*>)?.result as? app.sync.ChatSyncService ?: return
        data.flagGroups.forEach { group -> group.flags.forEach { (key, value) -> flagManager.setFlag(key, value) } }
        classesVisible.value = data.classes.isEnabled
        roomsVisible.value = data.rooms.isEnabled
    }

    fun isFormValid(): Boolean = hasCredentials()

    /** Reloads the media side: the organization and the client subscriptions. */
    fun refreshData() {
        refreshOrganization()
        loadSubscriptions()
    }

    /** Switches between the rooms and the media side, and keeps the choice. */
    fun toggleAuthMode() {
        val roomsView = isRoomsView.value != true
        isRoomsView.value = roomsView
        sharedPreferencesManager.putBoolean("is_rooms_view", roomsView)
    }

    /** The connection status the host follows. */
    val statusRepository = StatusRepository()

    inner class StatusRepository {
        /** Emits whether the app is connected, now and on each change. */
        fun observe(): Flow<Boolean> = _isConnected
    }

    /** The rooms tab a push notification asked for, once its class is loaded. */
    val homeDestination = MutableLiveData<HomeDestination?>()

    /**
     * True once the start-up data is loaded ([isLoaded]): a push notification tapped from then on
     * opens the notifications of [lastSyncTime]'s school at once (notificationsObserver).
     */
    val notificationsEvent: MutableLiveData<OneShotValue<Boolean>>
        get() = isLoaded

    /** Loading and finished events of the start-up work; [isLoading] follows them. */
    val events = MutableSharedFlow<ErrorList>()

    /** Whether the bottom menu shows, under the name the host's observer uses. */
    val bottomMenuVisible: StateFlow<Boolean> get() = isBottomNavigationVisible

    /** A signal to reload the start-up data (the profile changed). */
    val reloadChannel = Channel<Any>(Channel.CONFLATED)

    /** A signal to refresh the current screens (a push topic changed). */
    val refreshChannel = Channel<Any>(Channel.CONFLATED)

    /** Asks the host to show the notification-permission dialog, once per request. */
    val notificationDialogEvent = MutableLiveData<OneShotValue<Boolean>>()

    /** Whether the notification-permission dialog was shown once already (kept in the prefs). */
    fun isNotificationDialogShown(): Boolean =
        sharedPreferencesManager.getBoolean(NOTIFICATION_DIALOG_SHOWN, false)

    /** Shows the notification-permission dialog and remembers that it was shown. */
    fun showNotificationDialog() {
        sharedPreferencesManager.putBoolean(NOTIFICATION_DIALOG_SHOWN, true)
        notificationDialogEvent.value = OneShotValue(true)
    }

    init {
        viewModelScope.launch { for (signal in reloadChannel) requestReload() }
        viewModelScope.launch { for (signal in refreshChannel) _refreshEvents.emit(Unit) }
        viewModelScope.launch { events.collect { _isLoading.value = it == ErrorList.Visitor.Loading } }
        // The current media section (once the schools are loaded) becomes the section the host opens.
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (app.click.CollectingFlow(currentSectionUseCase.observeCurrentSection().filterNotNull().distinctUntilChanged(), this@MainActivityViewModel, 3) as Flow<MainSection>)
                .collect(startupEvents)
        }
        // The class tab chosen in the class menu asks the host to open the tab's place.
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (app.click.CollectingFlow(classesRepository.getTabState().drop(1).filterNotNull(), this@MainActivityViewModel, 2) as Flow<MainSection>)
                .collect { section -> section.destinationId?.let { roomsNavigationEvents.emit(it.original) } }
        }
    }

    /** A navigation put off until the notification permission is answered; cleared on each request. */
    val pendingNavigation = MutableLiveData<Int?>()

    /** The rooms sign-in state (the auth repository's): its value is true while signed in. */
    val roomsLoginState: StateFlow<OneShotValue<AuthState>>
        get() = authRepository.authStateAlias

    /**
     * The host's destination actions (DestinationListener): [EmptyVisitorSet.FIRST] on the login
     * screen hides the bottom navigation, [EmptyVisitorSet.SECOND] elsewhere shows it again.
     */
    fun handleAction(action: EmptyVisitorSet) {
        when (action) {
            EmptyVisitorSet.FIRST -> _isBottomNavigationVisible.value = false
            EmptyVisitorSet.SECOND -> _isBottomNavigationVisible.value = true
            else -> Unit
        }
    }

    /** Selects the ward (organization alias) a push notification names, in rooms and classes. */
    val organizationAliasManager = OrganizationAliasManager()

    inner class OrganizationAliasManager {
        fun update(alias: String) {
            roomsInfoRepository.selectWardById(alias)
            classesRepository.showWardClasses(alias)
        }
    }

    /** The district's push-notification groups, for the groups sheet (sectionBottomEntryHandler). */
    val notificationGroupsUseCase = NotificationGroupsSource()

    inner class NotificationGroupsSource {
        suspend fun getGroups(): Status<List<NotificationGroup>> = getNotificationGroupsUseCase()
    }

    /** The sheet's rows for the groups (NotificationGroupDomain items), checked where subscribed. */
    fun toSelectionModels(groups: Any?): List<PushGroupItem> =
        (groups as? List<*>).orEmpty().filterIsInstance<NotificationGroupDomain>()
            .map { PushGroupItem(it.name, it.id, it.isSelected) }

    /** Saves the sheet's choice: the groups left are unsubscribed, the new ones subscribed. */
    suspend fun subscribeToGroups(current: List<IdName>, selected: List<IdName>, subscribeAll: Boolean): Any =
        updateSubscriptions(
            current.map { NotificationGroup(it.id, it.name) },
            selected.map { NotificationGroup(it.id, it.name) },
            subscribeAll
        )

    /** The groups grouped by school, each school's header first (the push-groups sheet's list). */
    suspend fun buildGroupedItems(groups: List<NotificationGroup>?): List<NotificationGroup> =
        groupBySchool(groups.orEmpty())

    /** Follows the push-notification settings again once the rooms side is chosen: reloads the subscriptions. */
    fun syncNotificationState() {
        loadSubscriptions()
    }

    enum class TabSwitch { VISIBLE, HIDDEN }

    /**
     * The login flag. [open] asks the host to show the login screen; [pendingTab] and [convert]
     * keep the class tab and the home destination to reach once signed in.
     */
    private companion object {
        const val NOTIFICATION_DIALOG_SHOWN = "notification_dialog_shown"
    }

    class LoginFlag {
        var pendingTab: ClassTab? = null

        val convert = MutableLiveData<HomeDestination?>()

        private val mutableOpenRequests = MutableLiveData<OneShotValue<ClassTab?>>()
        val openRequests: LiveData<OneShotValue<ClassTab?>> = mutableOpenRequests

        fun open(tab: ClassTab?) {
            mutableOpenRequests.value = OneShotValue(tab)
        }
    }
}

