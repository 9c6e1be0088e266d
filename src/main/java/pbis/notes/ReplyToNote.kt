/*
 * Note action that carries the note being answered and the reply text.
 */
package pbis.notes

import models.NoteUI

data class ReplyToNote(
    val note: NoteUI,
    val message: String
) : NoteAction
