/*
 * Loads the notes for the currently selected class and room and writes them into the
 * BehaviorViewModel state. Each fetched note becomes a NoteUI with a reformatted date, an expanded
 * value taken from its position and its own translated flag. The whole list replaces state.notes
 * in a single update. Either response sets viewStatus to LOADED, so the LOADING status set by
 * NotesScreenInitializer ends in both cases.
 */
package pbis.notes

import com.branelor.app.pbis.incentives.FetchStudentNotesFailure
import com.branelor.app.pbis.incentives.FetchStudentNotesSuccess
import com.branelor.pbis.behavior.BehaviorViewModel
import app.adapters.BindingAdapters
import app.core.coroutines.DimensionUtils
import java.util.Locale
import utils.StringUtils
import kotlinx.coroutines.flow.update

class NoteListLoader(private val viewModel: BehaviorViewModel) {

    /**
     * Fetches the student's notes, exposes them through [BehaviorViewModel.stateFlow] and sets the translated
     * state from the flag of the last note.
     */
    suspend fun load() {
        // Both reads take the current value of their flows, so the load uses whatever class and
        // room are selected at call time and does not wait for either.
        val selectedClass =
            viewModel.classesRepository.getSelectedClass().value.data
        val selectedRoom = viewModel.roomsInfoRepository.getCurrentRoomFlow().value
        val classID = selectedClass.classId
        val roomId = selectedRoom.id
        // Both branches end the load: a success with the new notes, a failure with the previous
        // notes kept.
        when (val response = viewModel.fetchStudentNotesUseCase.execute(classID, roomId)) {
            is FetchStudentNotesSuccess -> {
                viewModel.stateFlow.update { state ->
                    val reversedNotes = response.items
                    val notesUI = reversedNotes.map { note ->
                        val locale = StringUtils.current().currentLocale()
                        // lower-case the last two characters and capitalize the first one
                        val dateStr = DimensionUtils.formatDate(note.date, locale)
                            .let { str ->
                                val tail =
                                    str.substring(str.length - 2).lowercase(Locale.ROOT)
                                str.substring(0, str.length - 2) + tail
                            }
                            .let { it.replaceFirstChar { c -> c.uppercase(Locale.ROOT) } }
                        NoteUI(
                            id = note.id,
                            subject = note.subject,
                            author = NoteAuthor(id = note.author.id),
                            teachersNote = note.message,
                            date = dateStr,
                            isExpanded = StringUtils.isEvenIndex(
                                reversedNotes.indexOf(note),
                            ),
                            translated = note.flag,
                        )
                    }
                    state.copy(
                        viewStatus = IncentivesFailed.LOADED,
                        notes = notesUI,
                        translated = BindingAdapters.toBooleanOrFalse(reversedNotes.lastOrNull()?.flag),
                    )
                }
            }

            is FetchStudentNotesFailure -> {
                viewModel.stateFlow.update { it.copy(viewStatus = IncentivesFailed.LOADED) }
            }
        }
    }
}
