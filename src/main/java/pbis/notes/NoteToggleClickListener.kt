/*
 * Asks the view model to change one note's expanded state by sending a copy of the note, not by
 * changing the list item in place. Type 0 collapses the note; any other value expands it.
 */
package pbis.notes

import android.view.View

class NoteToggleClickListener(
    private val adapter: NoteAdapter,
    private val noteUI: NoteUI,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                adapter.viewModel.handleAction(
                    ViewNoteAction(noteUI.copy(isExpanded = false)),
                )
            }

            else -> {
                adapter.viewModel.handleAction(
                    ViewNoteAction(noteUI.copy(isExpanded = true)),
                )
            }
        }
    }
}
