/*
 * Keeps the class selection for the rooms screens. getAssignmentsPaginated loads classes per ward
 * into classesByWard and puts the ones to show into classList. selectClass turns a chosen class
 * into selectedClassState after fetching its settings. The chosen id is saved under
 * "last_selected_class" and handed to the locale interceptor, so refreshClasses and loadClass can
 * pick it up again later. The tab menu is built from app flags and the selected class's features,
 * so it matches whichever class was selected when it was last built; selectTab rebuilds it when a
 * requested tab is missing.
 */
package app.rooms.classes

import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import app.core.status.UnknownError
import app.flags.EncryptedSettings
import app.flags.ErrorWithStringRes
import app.flags.FeatureFlags
import app.flags.LocalizedSuccess
import app.flags.OneShotValue
import app.flags.ValueSource
import app.rooms.classes.mapper.ClassInfoMapper
import app.rooms.classes.model.ClassFeatureFlags
import app.rooms.classes.model.ClassTab
import app.rooms.classes.model.MenuItem2
import app.rooms.classes.model.SelectedClass
import app.rooms.wards.WardRepository
import kotlinx.coroutines.CoroutineScope
import app.flags.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import screens.Screen
import net.quameren.LocaleInterceptor
import java.util.UUID

class RoomsClassesViewModel constructor(
    private val roomsRequestInterceptor: LocaleInterceptor,
    private val classesApi: ClassesApi,
    private val classesMapper: ClassInfoMapper,
    private val appScope: CoroutineScope,
    private val flagManager: FeatureFlags,
    private val sharedPreferencesManager: EncryptedSettings,
    private val roomsInfoRepository: WardRepository
) {

    /**
     * Last tab chosen through selectTab; selectClass sets STREAMS only while this is still null,
     * so a chosen tab survives switching classes.
     */
    var selectedTab: ClassTab? = null

    /**
     * Initial value of selectedClassState: a default SelectedClass wrapped once, so the flow holds
     * a value before any class is selected.
     */
    private companion object {
        @JvmStatic
        val EMPTY_STATE = OneShotValue(SelectedClass())
    }

    val selectedClassState = MutableStateFlow(EMPTY_STATE)

    /**
     * Same flow object as selectedClassState under a second name, so writes through either name
     * reach the same collectors.
     */
    val selectedClassHolder = selectedClassState

    val classList = MutableStateFlow<List<SelectedClass>>(emptyList())

    /**
     * Same flow object as classList.
     */
    val classListAlias = classList

    /**
     * Classes per ward id as loaded by getAssignmentsPaginated; the user's own classes sit under
     * wardId.orEmpty() of a null ward, and each load replaces the entry rather than merging.
     */
    val classesByWard = mutableMapOf<String, List<SelectedClass>>()

    /**
     * Built once at construction from the initial selection; after that it is rebuilt only when
     * selectTab asks for a tab the list lacks.
     */
    private var menuItems = buildTabs()

    /**
     * STREAMS comes first and MESSAGES and CLASS_INFO last, all three unconditionally; BEHAVIOR
     * and MATERIALS need both an app flag and the class feature, CLASSWORK only the class feature,
     * FORMS an app flag plus forms availability. With only forms_enabled on, forms available and
     * no class features, the menu is STREAMS, FORMS, MESSAGES, CLASS_INFO.
     */
    fun buildTabs(): ArrayList<MenuItem2> {
        return ArrayList<MenuItem2>().apply {
            add(MenuItem2(tab = ClassTab.STREAMS))

            if (flagManager.isEnabled("enabled_behavior") && selectedClassHolder.value.value.features.behaviorEnabled)
                add(MenuItem2(tab = ClassTab.BEHAVIOR))

            if (selectedClassHolder.value.value.features.classworkEnabled)
                add(MenuItem2(tab = ClassTab.CLASSWORK))

            if (flagManager.isEnabled("forms_enabled") &&
                roomsInfoRepository.roomsInfo.value.isFormsAvailable()
            )
                add(MenuItem2(tab = ClassTab.FORMS))

            if (flagManager.isEnabled("rooms-materials-vue") &&
                selectedClassHolder.value.value.features.materialsEnabled
            ) add(MenuItem2(tab = ClassTab.MATERIALS))

            add(MenuItem2(tab = ClassTab.MESSAGES))

            add(MenuItem2(tab = ClassTab.CLASS_INFO))
        }
    }

    /**
     * Null until the first selectTab call, which emits either the chosen MenuItem2 or, for a null
     * tab, a LOGIN item.
     */
    private val tabState = MutableStateFlow<MenuItem2?>(null)

    private val tabStateFlow = tabState.asStateFlow()

    fun getTabState(): StateFlow<MenuItem2?> {
        return tabStateFlow
    }

    /**
     * Does nothing while no classes are shown; otherwise, on appScope, selects the class matching
     * the stored last selection, or the first class when nothing matches or nothing is stored, and
     * drops the result.
     */
    fun refreshClasses() {
        if (classList.value.isNotEmpty())
            appScope.launch {
                val lastSelection =
                    sharedPreferencesManager.getString("last_selected_class", null)
                val prevClass =
                    classList.value.firstOrNull { it.classId == lastSelection }
                        ?: classList.value.first()
                selectClass(prevClass)
            }
    }

    /**
     * Returns an error for an empty classId or for a class not in classList. The published class
     * is rebuilt from the classList entry rather than taken from the argument.
     */
    suspend fun selectClass(selectedClass: SelectedClass): ValueSource<Any> {
        if (selectedClass.classId.isEmpty()) {
            return ErrorWithStringRes(Any())
        }

        val applicationStartingUp = selectedClass.classId.isEmpty()

        if (applicationStartingUp) {
            val classToSet = selectedClassState.value.value
            selectedClassState.value = OneShotValue(classToSet)
            sharedPreferencesManager.putString(
                "last_selected_class",
                selectedClassState.value.value.classId
            )
            return LocalizedSuccess(Any())
        } else {
            val currentClass =
                classList.value.firstOrNull { it.classId == selectedClass.classId }
                    ?: return ErrorWithStringRes(Any())

            val regularClassSettings = if (selectedClass.classId.isEmpty()) null
            else classesApi.fetchClassSettings(selectedClass.classId)

            selectedTab = selectedTab ?: ClassTab.STREAMS

            roomsRequestInterceptor.currentClassId = selectedClass.classId

            // Each feature is true only when the settings body says true, so a failed or bodiless
            // settings response leaves every feature false and hides the class-dependent tabs once
            // the menu is rebuilt.
            val selectedClass = SelectedClass(
                title = currentClass.title,
                subtitle = currentClass.subtitle,
                classId = currentClass.classId,
                id = currentClass.id,
                code = currentClass.code,
                items = currentClass.items,
                features = ClassFeatureFlags(
                    documentsEnabled = regularClassSettings?.body()?.settings?.isDocumentsEnabled == true,
                    messagesEnabled = regularClassSettings?.body()?.settings?.isMessagesEnabled == true,
                    classInfoEnabled = regularClassSettings?.body()?.settings?.isClassInfoEnabled == true,
                    announcementsEnabled = regularClassSettings?.body()?.settings?.isAnnouncementsEnabled == true,
                    classworkEnabled = regularClassSettings?.body()?.settings?.isClassworkEnabled == true,
                    behaviorEnabled = regularClassSettings?.body()?.settings?.isBehaviorEnabled == true,
                    materialsEnabled = regularClassSettings?.body()?.settings?.isMaterialsEnabled == true
                )
            )

            val classToSet = selectedClass
            selectedClassState.value = OneShotValue(classToSet)
            // Saved after the state is written; refreshClasses reads it back under the same key.
            sharedPreferencesManager.putString(
                "last_selected_class",
                selectedClassState.value.value.classId
            )

            return LocalizedSuccess(Any())
        }
    }

    /**
     * Looks only in classList, so a class of a ward not on show gives an error; loadClass switches
     * ward first for that reason.
     */
    suspend fun selectClassById(id: String): ValueSource<Any> {
        val selectedClass =
            classList.value.firstOrNull { it.classId == id } ?: return ErrorWithStringRes(
                Any()
            )
        return selectClass(selectedClass)
    }

    fun getSelectedClass(): StateFlow<OneShotValue<SelectedClass>> = selectedClassHolder

    val selectedClass: StateFlow<OneShotValue<SelectedClass>>
        @JvmName("selectedClassFlow") get() = selectedClassHolder

    fun getClassList(): StateFlow<List<SelectedClass>> = classListAlias

    /**
     * A missing non-null tab makes the menu rebuild from the current selection and flags before a
     * second search; if the tab is still missing, selectedTab and tabState stay unchanged. A null
     * tab emits a LOGIN item with a fresh random id on each call.
     */
    fun selectTab(tab: ClassTab?) {
        tab?.let {
            menuItems.firstOrNull { it.tab == tab } ?: run { menuItems = buildTabs() }

            menuItems.firstOrNull { it.tab == tab }?.also { validTab ->
                selectedTab = validTab.tab
                tabState.value = validTab
            }
        } ?: run {
            tabState.value = MenuItem2(
                id = UUID.randomUUID(),
                tab = ClassTab.LOGIN
            )
        }
    }

    /**
     * Shows the stored classes of the ward, or an empty list for a ward not loaded yet; the
     * selected class is left as it is.
     */
    fun showWardClasses(wardId: String) {
        classList.value = classesByWard[wardId] ?: emptyList()
        classesByWard[wardId]
    }

    /**
     * A thrown exception or non-2xx response gives Failure(UnknownError); a successful response
     * without a body gives Success of a placeholder Any.
     */
    suspend fun fetchClassInfo(classId: String): Status<Any> {
        return try {
            val dto = classesApi.fetchClassInfo(classId)

            if (!dto.raw().isSuccessful) return Failure(UnknownError)

            Success(dto.body() ?: Any())

        } catch (e: Exception) {
            Failure(UnknownError)
        }
    }

    /**
     * Loads the classes of [wardId] (one of a parent's wards; null: the signed-in user's own
     * classes) and keeps them by ward; the user's own classes, or those of the selected ward, are
     * shown at once. Emits loading, then the classes or the error.
     */
    fun getAssignmentsPaginated(wardId: String?): Flow<ValueSource<Any>> = flow {
        // Emitted before the request, so collectors see loading even when the call fails at once.
        emit(LoadingState(Any()))
        val response = try {
            classesApi.fetchClasses(wardId)
        } catch (e: Exception) {
            null
        }
        // A thrown exception, a non-2xx response and a missing classes list all reach the error
        // branch; after an exception the error carries an empty message and code 0.
        val classes = response?.takeIf { it.isSuccessful }?.body()?.classes
        if (classes == null) {
            emit(ErrorWithStringRes(Any(), response?.message().orEmpty(), response?.code() ?: 0))
            return@flow
        }
        // Missing fields become empty strings, and the dto id fills both id and classId.
        val list = classes.map { dto ->
            SelectedClass(
                id = dto.id.orEmpty(),
                classId = dto.id.orEmpty(),
                title = dto.name.orEmpty(),
                subtitle = dto.subtitle.orEmpty(),
                code = dto.code.orEmpty()
            )
        }
        classesByWard[wardId.orEmpty()] = list
        // A null ward means the user's own classes and is always shown; another ward's list
        // replaces the shown list only when it is the ward selected in the repository, so loading
        // other wards leaves the menu alone.
        if (wardId == null || wardId == roomsInfoRepository.selectedWard.value.userId) {
            classList.value = list
        }
        emit(LocalizedSuccess(list))
    }

    /** Selects the ward [wardId] and shows its classes. */
    fun selectWard(wardId: String) {
        // The repository is switched first, then classList takes that ward's stored classes, empty
        // when none were loaded.
        roomsInfoRepository.selectWardById(wardId)
        showWardClasses(wardId)
    }

    /** Selects the last used class again (or the first one) from the classes shown. */
    fun refresh() = refreshClasses()

    /** The classes shown in the rooms menu. */
    val classes: MutableStateFlow<List<SelectedClass>> get() = classListAlias

    /** The loaded classes by ward (student). */
    val classesByStudent: MutableMap<String, List<SelectedClass>> get() = classesByWard

    /** A parent's wards, for the rooms menu. */
    val wards get() = roomsInfoRepository.wards

    /** The selected class, under the name the chat screens read it by. */
    val selectedClassFlow: StateFlow<OneShotValue<SelectedClass>> get() = selectedClassHolder

    /**
     * Starts at 0 and changes only through updateUnreadMessagesCount.
     */
    private val mutableUnreadMessagesCount = MutableStateFlow(0)

    /** The unread messages of the user's classes, as the chat side last reported them. */
    val unreadMessagesCount: StateFlow<Int> = mutableUnreadMessagesCount.asStateFlow()

    fun updateUnreadMessagesCount(count: Int) {
        mutableUnreadMessagesCount.value = count
    }

    /** The screen the classes side was left on, restored on return. */
    var currentScreen: Screen = Screen.LOGIN
        private set

    fun setScreen(screen: Screen) {
        currentScreen = screen
    }

    /**
     * Opens the class [classId] (from a push or a link): selects it when it is among the classes
     * shown (a class of another ward: once that ward and its classes are), otherwise keeps it as
     * the last selected class so that the next refresh selects it.
     */
    suspend fun loadClass(classId: String?) {
        // An empty id, or the class already selected, ends the call with no work.
        if (classId.isNullOrEmpty() || classId == selectedClassState.value.value.classId) return
        if (classList.value.none { it.classId == classId })
            // Selects the first loaded ward holding the class, which swaps classList to that
            // ward's classes.
            classesByWard.entries.firstOrNull { ward -> ward.value.any { it.classId == classId } }?.let { selectWard(it.key) }
        if (classList.value.any { it.classId == classId }) {
            selectClassById(classId)
        } else {
            // A class in no loaded ward is only remembered; refreshClasses selects it once
            // classList holds it.
            sharedPreferencesManager.putString("last_selected_class", classId)
        }
    }
}
