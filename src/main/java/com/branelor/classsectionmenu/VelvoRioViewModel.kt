package com.branelor.classsectionmenu

import androidx.lifecycle.viewModelScope
import app.badge.BadgeSubscriptionManager
import app.core.coroutines.BaseViewModel
import app.rooms.classes.RoomsClassesViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.velvorio.FileTypeUtils
import app.rooms.wards.WardRepository
import javax.inject.Inject
import app.classes.SelectedClass
import app.velvorio.BadgeCountCalculator
import badge.Badge
import wards.WardItem
import app.chat.ui.featuresLabel
import app.rooms.classes.model.ClassTab
import app.velvorio.VelvoRioSelectionContinuation
import app.velvorio.items.VelvoRioClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop

class VelvoRioViewModel @Inject constructor(
    private val roomsInfoRepository: WardRepository,
    val classesRepository: RoomsClassesViewModel,
    private val mapper: FileTypeUtils,
    val badgesNotifier: BadgeSubscriptionManager,
) : BaseViewModel() {

    private val _selectedRoomsState = roomsInfoRepository.roomsInfo

    var selectedRoomId: String = ""

    /**
     * The mapper reads selectedRoomId on each emission, not the value at the time this line runs.
     */
    private val _roomsState = roomsInfoRepository.rooms
        .map { rooms -> mapper.map(rooms, selectedRoomId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val _classesState = classesRepository.selectedClassHolder

    val classesState = _classesState
    val searchQuery = MutableStateFlow("")

    private val _wards: MutableStateFlow<List<FeatureItem>> = MutableStateFlow(emptyList())
    val wards = _wards.asStateFlow()

    private val _dropdownExpanded = MutableStateFlow(false)
    val dropdownExpanded = _dropdownExpanded.asStateFlow()

    /**
     * No replay or buffer, so events emitted while nothing collects are dropped.
     */
    private val navigationEventChannel = MutableSharedFlow<VelvoRioNavigationEvent>()
    val navigationEventsFlow = navigationEventChannel.asSharedFlow()

    private val _features: MutableStateFlow<List<VelvoRioClass>> = MutableStateFlow(emptyList())
    val features = _features.asStateFlow()

    /**
     * Recomputed whenever any of the three flows emits, but the count depends only on features; it
     * starts at 0.
     */
    val featuresCount = combine(classesState, wards, features) { _, _, featureItems ->
        featureItems.size
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val sharedEventsChannel = MutableSharedFlow<VelvoRioEvent>()
    val sharedEvents = sharedEventsChannel

    fun updateClasses(info: List<FeatureItem>) {
        viewModelScope.launch {
            _wards.value = info
        }
    }

    /** The wards (rooms) repository, under the name the menu's helpers use. */
    val roomsRepository: WardRepository get() = roomsInfoRepository

    /** The selected ward, for the menu's profile header. */
    val selectedRoomState get() = roomsInfoRepository.selectedRoom

    /**
     * The tabs picked after the menu opened (the current one is skipped): each pick closes the
     * menu, so the picked tab shows.
     */
    val classesFlow get() = classesRepository.getTabState().drop(1)

    /** Whether the collapsed class dropdown shows its badge (some listed class has a count). */
    val isExpanded = MutableStateFlow(false)
    val badgeVisibility = isExpanded.asStateFlow()

    /** Sets [isExpanded] from the badges of the classes in [sections]. */
    suspend fun countBadges(badges: List<Badge>, sections: List<Any?>) =
        BadgeCountCalculator(this, badges, sections.filterIsInstance<SelectedClass>()).calculate()

    /**
     * A tap on a ward: the menu opens the list of that ward's classes. The ward becomes the selected
     * one with the class picked from them (VelvoRioActionLambda), so the selected ward and class
     * stay one pair.
     */
    fun onWardClicked(ward: WardItem) {
        selectedRoomId = ward.id
        classesRepository.classes.value = classesRepository.classesByStudent[ward.id] ?: emptyList()
        viewModelScope.launch { app.velvorio.VelvoRioTrueFlagEmitter(this@VelvoRioViewModel).emit() }
    }

    /** The class rows of the menu (with their badge counts), as the helpers set them. */
    val mutableFeatures get() = _features

    /** The rooms (wards) as menu rows, the selected one marked. */
    val roomsState get() = _roomsState

    /** The wards (rooms) repository, under the name the rooms mapping reads. */
    val repository: WardRepository get() = roomsInfoRepository

    /** Wards chosen together, for whoever listens. */
    val selectedWards = MutableSharedFlow<List<WardItem>>()

    /**
     * Whether the class dropdown should open: true after a ward is picked (choose one of its
     * classes), false after a class is picked. No replay, like the other events.
     */
    val navigationEvents = MutableSharedFlow<Boolean>()

    /**
     * The string resource of the features state line (pick a class / loading), or 0 for none:
     * from the selected class, the class rows and the feature tabs.
     */
    val filteredClasses: Flow<Int> = combine(classesState, features, wards) { selectedClass, classes, featureTabs ->
        featuresLabel(selectedClass, classes, featureTabs)
    }

    /** A tab picked in the menu: selected, or, when it already is, selected again and refreshed. */
    @Suppress("UNCHECKED_CAST")
    suspend fun updateSelectedSection(tab: ClassTab?) {
        viewModelScope.launch(block = VelvoRioSelectionContinuation(this, tab, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Asks the host to close the drawer that holds the menu. */
    fun closeMenu() {
        viewModelScope.launch { navigationEventChannel.emit(VelvoRioNavigationEvent.CloseDrawer) }
    }

    /**
     * Runs after every property initializer above, so classesState is already set when searchQuery
     * is seeded with its id.
     */
    init {
        selectedRoomId = roomsInfoRepository.selectedRoom.value.id
        searchQuery.value = classesState.value.data.id
    }
}
