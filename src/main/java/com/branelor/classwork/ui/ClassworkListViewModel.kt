/*
 * Backs the classwork list by building a paged list of assignments from the injected source
 * factory. It exposes that source's load states, the selected class's name and a classwork badge
 * total. It also keeps the tab position and a refresh flag for the screen. The init block uses
 * properties declared above it, which works because Kotlin runs property initializers and init
 * blocks in declaration order.
 */
package com.branelor.classwork.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.auth.session.AuthRepository
import app.badge.BadgeSubscriptionManager
import com.branelor.chat.stage.ChatThreadHandlerContract
import app.core.coroutines.BaseViewModel
import app.feed2.Listing
import app.rooms.classes.RoomsClassesViewModel
import app.rooms.wards.WardRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ClassworkListViewModel @Inject constructor(
    authRepository: AuthRepository,
    val classesRepository: RoomsClassesViewModel,
    private val assignmentsDataSourceFactory: ChatThreadHandlerContract,
    private val badgesNotifier: BadgeSubscriptionManager,
    roomsInfoRepository: WardRepository,
) : BaseViewModel() {

    /**
     * Kept in the view model, so the fragment can select the same tab again after its view is
     * recreated.
     */
    var selectedTabPosition = 0

    /**
     * Pages hold 20 items, and the next one is fetched when 20 unseen items remain. The first load
     * asks for 60 items (three pages), and with placeholders off the list holds only loaded items.
     * refresh, retry and clearCoroutineJobs act on whatever source the factory holds at the time
     * of the call.
     */
    val pagerState = run {
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(60)
            .setEnablePlaceholders(false)
            .build()
        val pagedList = LivePagedListBuilder(assignmentsDataSourceFactory, config).build()
        // switchMap follows the newest source, so after a refresh the network and initial-load
        // states come from the new source.
        Listing(
            pagedList,
            assignmentsDataSourceFactory.sourceLiveData.switchMap { it.networkState }.asMediator(),
            assignmentsDataSourceFactory.sourceLiveData.switchMap { it.initialLoad }.asMediator(),
            refresh = { assignmentsDataSourceFactory.sourceLiveData.value?.invalidate() },
            retry = { assignmentsDataSourceFactory.sourceLiveData.value?.retry() },
            clearCoroutineJobs = { assignmentsDataSourceFactory.sourceLiveData.value?.cancel() },
        )
    }

    val assignmentsPagingFlow = pagerState.pagedList

    val searchPagingFlow = pagerState.resourceState

    val filterPagingFlow = pagerState.refreshState

    val authState = authRepository.userStateAlias

    /**
     * Position 0 is the created filter and position 1 the submitted one.
     */
    val filterOptions = arrayOf(
        ClassworkType.FILTER_CREATED,
        ClassworkType.FILTER_SUBMITTED,
    )

    val filterLiveData = MediatorLiveData<Int>()
    val filterResult: LiveData<Int> = filterLiveData
    val isRefreshing = MutableStateFlow(false)
    val classworkFlow = isRefreshing.asStateFlow()
    /**
     * Only the selected class sets the value; the two ward streams just cause a new emission when
     * they change. It starts eagerly with an empty name, so the fragment shows empty text until
     * the first combined value.
     */
    val classesState = combine(
        roomsInfoRepository.wards,
        roomsInfoRepository.selectedWard,
        classesRepository.getSelectedClass(),
    ) { _, _, classState ->
        classState.value.name
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    init {
        subscribeToBadges()
        // Sums the counts of classwork badges whose class id matches the selected class. The id is
        // read again on each badge emission, so badges counting 2 and 3 for this class give 5. The
        // fragment puts the sum on the first tab.
        filterLiveData.addSource(badgesNotifier.badges.map { badges -> badges.filter { it.badgeType == badge.ClassworkType.CLASSWORK && it.classId == classesRepository.getSelectedClass().value.value.id }.sumOf { it.count } }.asLiveData()) { count ->
            filterLiveData.value = count
        }
        // Clears the refresh flag each time either stream emits, once both have emitted at least
        // once. The combined values themselves are ignored.
        combine(searchPagingFlow.asFlow(), assignmentsPagingFlow.asFlow()) { _, _ ->
            isRefreshing.value = false
        }.launchIn(viewModelScope)
    }

    /**
     * Null selections are skipped, and the class held by each selection is exposed as LiveData.
     */
    val selectedClass = classesRepository.getSelectedClass()
        .filterNotNull()
        .map { it.value }
        .asLiveData()

    /**
     * Reads the selected class id once, at call time, and resets its classwork badge count. The
     * reset runs in the view model scope, so the work stops when the view model is cleared.
     */
    fun subscribeToBadges() {
        val classId = classesRepository.getSelectedClass().value.value.id
        badgesNotifier.launchResetBadgeCount(classId, "classwork", viewModelScope)
    }

    /** The selected tab, under the name the tab listener uses. */
    var selectedTabIndex: Int
        get() = selectedTabPosition
        set(value) {
            selectedTabPosition = value
        }

    /** The filter of each tab, by tab position. */
    val filters: Array<ClassworkType> get() = filterOptions

    val dataSourceFactory: ChatThreadHandlerContract get() = assignmentsDataSourceFactory
}

/** The listing holds its load states as mediators of any ValueSource. */
private fun LiveData<out app.flags.ValueSource<*>>.asMediator(): MediatorLiveData<app.flags.ValueSource<*>> =
    MediatorLiveData<app.flags.ValueSource<*>>().also { mediator -> mediator.addSource(this) { mediator.value = it } }
