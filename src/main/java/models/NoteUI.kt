package models

/**
 * A teacher's behaviour note as the notes tab shows it. [isExpanded] opens the note body and the
 * reply box; [isSelected] marks the note the user opened.
 */
data class NoteUI(
    val id: String = "",
    val subject: String = "",
    val author: NoteAuthor = NoteAuthor(),
    val teachersNote: String = "",
    val date: String = "",
    val isExpanded: Boolean = false,
    val translated: Boolean = false,
    val isSelected: Boolean = false
) {
    /** The note's text, by which the view model matches notes. */
    val note: String get() = teachersNote
}
