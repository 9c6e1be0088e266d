package com.branelor.rooms.streams.ui

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.work.WorkManager
import app.auth.models.AuthServiceUser
import app.auth.session.AuthRepository
import app.badge.BadgeSubscriptionManager
import app.continuations.measurement.ServiceAdapter
import app.core.coroutines.BaseViewModel
import app.flags.ValueSource
import app.news.ui.SwitchLambda
import app.rooms.classes.RoomsClassesViewModel
import app.streamspaging.StreamsPagingSource
import badge.Badge
import badge.ClassworkType
import hi.AnnouncementItem
import hi.AssignmentItem
import hi.StreamItem
import hi.StreamItemType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import usecases.TranslatePostUseCase

/**
 * The class stream: the selected class's posts, paged; the translation of a post; the announcements
 * seen on screen, which the fragment's loop sends to the server; the stream's badge count; the
 * notification permission banner.
 */
class StreamsViewModel(
    val classesRepository: RoomsClassesViewModel,
    val translatePostUseCase: TranslatePostUseCase,
    val workManager: WorkManager,
    val appRepository: AppRepository,
    private val accountRepository: AuthRepository,
    private val streamsRepository: ServiceAdapter,
    private val badgesNotifier: BadgeSubscriptionManager,
) : BaseViewModel() {

    /** An announcement shown on screen and not yet reported as seen. */
    data class PendingAnnouncement(val position: Int, val announcement: AnnouncementItem)

    /** Announcements seen since the last report; the fragment's loop sends and clears them. */
    val pendingAnnouncements: MutableList<PendingAnnouncement> = mutableListOf()

    /** The ids already reported, so a post is sent once however often its row is bound. */
    private val reportedAnnouncementIds = mutableSetOf<String>()

    /** Translation events of the rows: loading, translated (or back to the original), error. */
    val eventFlow = MutableSharedFlow<ValueSource<*>>(extraBufferCapacity = 8)

    val readOnlyEventFlow: SharedFlow<ValueSource<*>> = eventFlow.asSharedFlow()

    val translationResults: Flow<ValueSource<*>> get() = readOnlyEventFlow

    /** The signed-in user, whose role the assignment rows read. */
    val userSettings: StateFlow<AuthServiceUser> get() = accountRepository.userStateAlias

    /** True when the class has assignments and the stream holds at least one of them. */
    val loadingState = MutableStateFlow(false)

    val mutableTabSelection = MutableLiveData<Badge>()

    /** Set when the posts shown are seen (reported to the server) or reloaded: their badge is cleared. */
    val postsSeen = MutableLiveData<Unit>()

    /** The latest stream badge of the selected class. */
    val tabSelection: LiveData<Badge> get() = mutableTabSelection

    private val declinedPermission = MutableStateFlow(appRepository.hasDeclinedNotifications())

    /** True once the user has turned the notification banner down. */
    val appState: StateFlow<Boolean> = declinedPermission.asStateFlow()

    /** The stream's list types by tab: every post, the announcements, the assignments. */
    val listTypes: List<StreamItemType?> = listOf(null, StreamItemType.Announcement, StreamItemType.Assignment)

    var selectedTabIndex = 0

    /** The list type of the selected tab; null shows every post. */
    val mutableSelectedTab = MutableStateFlow<StreamItemType?>(null)

    /** The posts loaded so far, as last drawn. */
    val items: MutableList<StreamItem> = mutableListOf()

    /**
     * Builds the paging source of the selected class's stream (the class is read through [tracker]),
     * filtered by [listType]; the newest one is kept for refresh.
     */
    inner class PagingSourceFactory {
        val accountRepository: AuthRepository get() = this@StreamsViewModel.accountRepository
        val streamsRepository: ServiceAdapter get() = this@StreamsViewModel.streamsRepository
        val tracker: StreamsViewModel get() = this@StreamsViewModel
        val filterState: StateFlow<StreamItemType?> get() = mutableSelectedTab
        var listType: StreamItemType?
            get() = mutableSelectedTab.value
            set(value) {
                mutableSelectedTab.value = value
            }
        var pagingSource: StreamsPagingSource? = null
        val dataSource: StreamsPagingSource? get() = pagingSource

        fun create(): PagingSource<Int, StreamItem> {
            refreshStreamsUseCase()
            return StreamsPagingSource(tracker, filterState, accountRepository, streamsRepository)
                .also { pagingSource = it }
        }
    }

    val pagingSourceFactory = PagingSourceFactory()

    val streamsDataSourceFactory: PagingSourceFactory get() = pagingSourceFactory

    val postsState: Flow<PagingData<StreamItem>> =
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)) { pagingSourceFactory.create() }
            .flow
            .cachedIn(viewModelScope)

    init {
        // Badge pushes: only the selected class's stream badge reaches tabSelection.
        badgesNotifier.updates.filterNotNull().onEach { SwitchLambda(5, this).invoke(it) }.launchIn(viewModelScope)
        // The stream is the selected class's: a class selected (or changed) after a load reloads it.
        classesRepository.selectedClass.map { it.value.id }.distinctUntilChanged().drop(1)
            .onEach { refresh() }.launchIn(viewModelScope)
    }

    /** A new load starts: the notification state is worked out again for the new list. */
    fun refreshStreamsUseCase() {
        loadingState.value = false
    }

    /** Reloads the stream (pull to refresh). */
    fun refresh() {
        pagingSourceFactory.pagingSource?.invalidate()
    }

    /** A row was drawn: an announcement not seen before waits to be reported as seen. */
    fun onItemBound(position: Int, item: StreamItem) {
        if (item is AnnouncementItem && !item.seen && reportedAnnouncementIds.add(item.id)) {
            pendingAnnouncements.add(PendingAnnouncement(position, item))
        }
    }

    /** The loaded posts: the notification state follows whether assignments are among them. */
    suspend fun trackTabs(items: List<StreamItem>) {
        this.items.clear()
        this.items.addAll(items)
        if (!loadingState.value) {
            val features = classesRepository.selectedClass.value.value.features
            loadingState.emit(features.assignmentsEnabled && items.any { it is AssignmentItem })
        }
    }

    /** Clears the stream badge of the selected class on the server. */
    fun reset() {
        val classId = classesRepository.selectedClass.value.value.id
        badgesNotifier.launchResetBadgeCount(classId, ClassworkType.STREAMS.name.lowercase(), viewModelScope)
    }

    /** The user gets push notifications (a push token was registered for this device). */
    fun hasActiveSubscription(): Boolean = accountRepository.getFirebaseToken().isNotEmpty()

    /** Asks for the notification permission (API 33+), or opens the app's notification settings. */
    fun askSystemPermission(fragment: StreamsFragment) {
        appRepository.setRequestedPermission(POST_NOTIFICATIONS)
        if (Build.VERSION.SDK_INT >= 33) {
            fragment.notificationPermissionLauncher.launch(POST_NOTIFICATIONS)
        } else {
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireContext().packageName)
            intent.putExtra("app_package", fragment.requireContext().packageName)
            intent.putExtra("app_uid", fragment.requireContext().applicationInfo.uid)
            fragment.notificationSettingsLauncher.launch(intent)
        }
    }

    /** The user turned the banner down: it stays hidden from now on. */
    fun declineSystemPermission(fragment: StreamsFragment) {
        appRepository.setDeclinedNotifications()
        declinedPermission.value = true
    }

    /** The notification permission prompts already made. */
    val permissions: AppRepository get() = appRepository

    /** What the app remembers about the notification permission prompts. */
    class AppRepository(context: Context) {
        private val preferences = context.getSharedPreferences("streams_permissions", Context.MODE_PRIVATE)

        fun hasRequestedPermission(permission: String): Boolean = preferences.getBoolean(permission, false)

        fun setRequestedPermission(permission: String) {
            preferences.edit().putBoolean(permission, true).apply()
        }

        /** Records whether [permission] has been asked for (the banner's own request path). */
        fun request(permission: String, requested: Boolean) {
            preferences.edit().putBoolean(permission, requested).apply()
        }

        fun hasDeclinedNotifications(): Boolean = preferences.getBoolean(DECLINED, false)

        fun setDeclinedNotifications() {
            preferences.edit().putBoolean(DECLINED, true).apply()
        }

        private companion object {
            const val DECLINED = "notifications_declined"
        }
    }
}
