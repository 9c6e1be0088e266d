package pbis.notes

import android.view.View
import models.NoteUI

/** The reply box's Cancel: the note is no longer the one being answered, so its reply box closes. */
class NoteReplyCancel(
    private val kind: Int,
    private val adapter: NoteAdapter,
    private val noteUI: NoteUI,
) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        adapter.viewModel.handleAction(ViewNoteAction(noteUI.copy(isSelected = false)))
        return Unit
    }
}
