/*
 * Holds the state shared by the behavior screen and its tabs in the base class's stateFlow: notes
 * with their selection, the current screen, reward and incentive lists, and the student. Screen
 * actions arrive through handleAction. Viewing a note changes the selection and the screen, while
 * a reply launches a send that leaves the state alone. loadData2 runs loadStateFlows on the IO
 * dispatcher. sendEvent passes one-time events to the stream that the host fragment turns into
 * navigation.
 */
package com.branelor.pbis.behavior

import app.auth.session.AuthRepository
import pbis.notes.NotesAction
import pbis.notes.NotesScreen
import pbis.notes.ReplyToNote
import pbis.notes.ViewNoteAction
import pbis.notes.ViewState2
import pbis.notes.loadStateFlows
import androidx.lifecycle.viewModelScope
import app.flags.FeatureFlags
import dagger.hilt.android.lifecycle.HiltViewModel
import app.pbis.incentives.FetchClassRewardsUseCase
import app.pbis.incentives.FetchStudentNotesUseCase
import app.pbis.incentives.FetchStudentOverviewUseCase
import app.pbis.incentives.SendNoteAsMessageUseCase
import app.core.coroutines.BaseFlowViewModel
import javax.inject.Inject
import app.rooms.classes.RoomsClassesViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import pbis.notes.update
import kotlinx.coroutines.launch
import dispatchers.DispatchersProvider
import app.rooms.wards.WardRepository

@HiltViewModel
class BehaviorViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val classesRepository: RoomsClassesViewModel,
    val roomsInfoRepository: WardRepository,
    val fetchClassRewardsUseCase: FetchClassRewardsUseCase,
    val fetchStudentNotesUseCase: FetchStudentNotesUseCase,
    val fetchStudentOverviewUseCase: FetchStudentOverviewUseCase,
    val sendNoteAsMessageUseCase: SendNoteAsMessageUseCase,
    val dispatchersProvider: DispatchersProvider,
    val flagManager: FeatureFlags,
) : BaseFlowViewModel<ViewState2, NotesAction>() {

    /**
     * Emits the selected ward's string form whenever any of the three sources emits; the rooms
     * info and the class list only act as triggers. Sharing starts eagerly with an empty string,
     * so the flow holds a value before any collector arrives and until every source has emitted
     * once.
     */
    val viewState = combine(
        roomsInfoRepository.roomsInfo,
        roomsInfoRepository.selectedWard,
        classesRepository.classList
    ) { _, selectedWard, _ -> selectedWard.toString() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Returns a default ViewState2 and fetches nothing itself; data comes in later through
     * loadData2.
     */
    override fun loadData(): ViewState2 = ViewState2()

    override fun handleAction(action: NotesAction) {
        when (action) {
            is ViewNoteAction -> {
                stateFlow.update { currentState ->
                    // Only the chosen note keeps its selection, all others are cleared
                    stateFlow.value.copy(
                        screen = NotesScreen.NOTE_DETAIL,
                        notes = currentState.notes.map { note ->
                            if (note.note == action.note.note)
                                // Notes match by equality of their note field, so every note equal
                                // to the chosen one takes the action's selection. For example,
                                // with notes A, B and C and B chosen as selected, the flags become
                                // false, true, false.
                                note.copy(isSelected = action.note.isSelected) else note.copy(
                                isSelected = false
                            )
                        })
                }

            }
            is ReplyToNote -> {
                // The send is tied to viewModelScope and is cancelled when the view model is
                // cleared. Its result does not touch the state; a sent reply opens its thread.
                viewModelScope.launch {
                    pbis.notes.NoteSubmitter(this@BehaviorViewModel, action.note, action.message).submit()
                }
            }
        }
    }

    fun loadData2() {
        // Runs on the IO dispatcher inside viewModelScope, so the load stops when the view model
        // is cleared. Each call starts a new load, and both the overview tab and the activity log
        // tab call it.
        viewModelScope.launch(dispatchersProvider.io) {
            loadStateFlows(this)
        }
    }

    /** Hands a one-time event (a navigation action) to the screen's event stream. */
    suspend fun sendEvent(event: Any) {
        eventFlow.emit(event)
    }
}
