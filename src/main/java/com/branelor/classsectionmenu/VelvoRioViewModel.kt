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
    val navigationEvents = navigationEventChannel.asSharedFlow()

    private val _features: MutableStateFlow<List<FeatureItem>> = MutableStateFlow(emptyList())
    val features = _features.asStateFlow()

    /**
     * Recomputed whenever any of the three flows emits, but the count depends only on features; it
     * starts at 0.
     */
    val featuresCount = combine(classesState, wards, features) { _, _, featureItems ->
        featureItems.size
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val sharedEventsChannel = MutableSharedFlow<VelvoRioEvent>()
    val sharedEvents = sharedEventsChannel.asSharedFlow()

    fun updateClasses(info: List<FeatureItem>) {
        viewModelScope.launch {
            _wards.value = info
        }
    }

    /** The wards (rooms) repository, under the name the menu's helpers use. */
    val roomsRepository: WardRepository get() = roomsInfoRepository

    /** The selected ward, for the menu's profile header. */
    val selectedRoomState get() = roomsInfoRepository.selectedRoom

    /** The classes the menu lists. */
    val classesFlow get() = classesRepository.classes

    /** Whether the collapsed class dropdown shows its badge (some listed class has a count). */
    val isExpanded = MutableStateFlow(false)
    val badgeVisibility = isExpanded.asStateFlow()

    /** Sets [isExpanded] from the badges of the classes in [sections]. */
    suspend fun countBadges(badges: List<Badge>, sections: List<Any?>) =
        BadgeCountCalculator(this, badges, sections.filterIsInstance<SelectedClass>()).calculate()

    /** A tap on a ward: it becomes the selected one, and the menu lists that ward's classes. */
    fun onWardClicked(ward: WardItem) {
        selectedRoomId = ward.id
        roomsInfoRepository.selectWardById(ward.id)
        classesRepository.classes.value = classesRepository.classesByStudent[ward.id] ?: emptyList()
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
