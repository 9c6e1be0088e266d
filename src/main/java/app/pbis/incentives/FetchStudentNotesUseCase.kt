/*
 * Fetches the teachers' notes for a class and room from the behaviour API and returns
 * FetchStudentNotesSuccess or FetchStudentNotesFailure. Each note is copied field by field into a
 * messages.SendChatMessageParams, the type SendNoteAsMessageUseCase takes as a reply's
 * conversation details.
 */
package app.pbis.incentives

import behaviorapi.BehaviorApi
import com.branelor.app.pbis.incentives.FetchStudentNotesFailure
import com.branelor.app.pbis.incentives.FetchStudentNotesResult
import com.branelor.app.pbis.incentives.FetchStudentNotesSuccess
import javax.inject.Inject
import messages.SendChatMessageParams
import messages.SenderInfo

/** Loads the teachers' notes about the student of a class in the current room. */
class FetchStudentNotesUseCase @Inject constructor(private val api: BehaviorApi) {

    suspend fun execute(classId: String, roomId: String): FetchStudentNotesResult =
        try {
            val response = api.getStudentNotes(classId, roomId)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // Notes keep the API's order; the arguments are positional (id, subject, message,
                // author, date, flag), so reordering them would swap fields of the same type
                // without a compile error.
                FetchStudentNotesSuccess(
                    body.map { note ->
                        SendChatMessageParams(
                            note.id, note.subject, note.message,
                            SenderInfo(note.author.id, note.author.name), note.date, note.flag,
                        )
                    },
                )
            }
            else FetchStudentNotesFailure(response.message())
        } catch (e: Exception) {
            // A thrown request becomes a failure whose message is empty when the exception has
            // none.
            FetchStudentNotesFailure(e.message.orEmpty())
        }
}
