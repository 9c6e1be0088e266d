/*
 * Note action that names a note to view; equality is by identity.
 */
package pbis.notes

import models.NoteUI

class ViewNoteAction(
    val note: NoteUI
) : NoteAction
